package newsdetail

/**
 * Subclassing keeps Map<String, String>? in the superclass signature, readable at runtime despite
 * erasure.
 */
class StringMapTypeToken : xb.a_2<Map<String, String>?>()
