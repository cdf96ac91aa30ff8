package risk

import device.DeviceInfo2

/**
 * The device token sent with the WeChat login so that the server can tell devices apart. No
 * risk-control SDK is here: the token is the device id.
 */
object DeviceRisk {
    /**
     * Read on each access, so it always follows DeviceInfo2.deviceId.
     */
    val blackBox: String
        get() = DeviceInfo2.deviceId
}
