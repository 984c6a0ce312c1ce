package app.event

import app.events.types.UiEvent
import com.py.hquc.hiwallet.model.request.SendMessageRequest

/** A picked image is uploaded: open send_image to preview it and send [payload] into its chat. */
data class SendMessageEvent2(val payload: SendMessageRequest) : UiEvent
