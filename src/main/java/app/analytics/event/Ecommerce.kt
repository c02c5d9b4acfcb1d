/*
 * Builds an Ecommerce event through a builder that starts from the required name and price.
 * Category and quantity are optional.
 */
package app.analytics.event

/** An ecommerce event as AnalyticsReporter.sendEcommerce sends it upstream. */
class Ecommerce(val name: String, val price: Double, val category: String?, val quantity: Long?) {
    class Builder(private val name: String, private val price: Double) {
        /**
         * Category stays null unless setCategory is called, so build then passes null.
         */
        private var category: String? = null
        private var quantity: Long? = null

        fun setCategory(category: String) = apply { this.category = category }

        fun setQuantity(quantity: Long) = apply { this.quantity = quantity }

        fun build() = Ecommerce(name, price, category, quantity)
    }
}
