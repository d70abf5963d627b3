package im.intent

data class IMIntentDataImpl(
    override var scene: Int,

    override val fromType: String,
    override val fromId: String,
    override var lastPagePath: String?,
    override var orderData: OrderData2? = null,
    override var productData: ProductData? = null
) : IntentData {
    /**
     * Reports whether scene passes IntentScenes.isValidScene; the name alone does not say which
     * result means default.
     */
    override val isDefaultScene: Boolean
        get() = IntentScenes.isValidScene(scene)

}
