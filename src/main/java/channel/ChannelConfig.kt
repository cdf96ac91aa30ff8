package channel

import device.DeviceInfo2

/**
 * The store channel that requests are sent under: the channel this package was published through,
 * until it is set otherwise.
 */
object ChannelConfig {

    /**
     * Read from DeviceInfo2 when ChannelConfig is first used; a later set replaces it.
     */
    @JvmStatic
    var channel: String? = DeviceInfo2.channel
}
