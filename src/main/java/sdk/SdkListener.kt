package sdk

/**
 * The listener NewsApplication hands to SdkConfig. The code calls nothing on it.
 */
class SdkListener
