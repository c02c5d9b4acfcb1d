// Stands in for the push SDK's co.pushe.plus.internal.ComponentNotAvailableException: a
// component named by the registry has not been registered.
package co.pushe.plus.internal

class ComponentNotAvailableException(componentName: String) :
    Exception("Component $componentName is not available")
