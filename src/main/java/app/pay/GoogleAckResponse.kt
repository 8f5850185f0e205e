package app.pay

import com.telrenia.paysdk.core.model.GoogleAckModel

/**
 * Typed holder for a GoogleAckModel; all behaviour comes from BaseValueHolder.
 */
class GoogleAckResponse : BaseValueHolder<GoogleAckModel>()
