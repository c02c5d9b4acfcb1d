/*
 * Describes a module by name, initializer class name and dependency names.
 */
package app.di.storage

class ModuleInfo(
    val name: String,
    val initializerClass: String,
    val dependencies: List<String> = emptyList()
)
