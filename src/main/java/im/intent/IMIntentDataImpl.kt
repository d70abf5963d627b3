package im.intent

data class IMIntentDataImpl(
    override var scene: Int,

    override val fromType: String,
    override val fromId: String,
    override var lastPagePath: String?,
    override var orderData: OrderData? = null,
    override var productData: ProductData? = null
) : IntentData {
    /**
     * True when no particular scene was given (the default entry, which shows the welcome).
     */
    override val isDefaultScene: Boolean
        get() = !IntentScenes.isValidScene(scene)

}
