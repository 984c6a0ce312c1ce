package app.request

/** An image pick's options as the photo permission results pass them. */
class RequestOptions(val fixAspectRatio: Boolean, val aspectRatioX: Int, val aspectRatioY: Int)

/** What an image picker launcher (app.media.PickImageContract) is launched with. */
class RequestInput(val options: RequestOptions)
