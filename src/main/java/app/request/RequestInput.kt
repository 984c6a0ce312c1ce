package app.request

/** An image pick's options as the photo permission results pass them. */
class RequestOptions(fixAspectRatio: Boolean, aspectRatioX: Int, aspectRatioY: Int)

/** What an image picker launcher (app.media.PickImageContract) is launched with. */
class RequestInput(options: RequestOptions)
