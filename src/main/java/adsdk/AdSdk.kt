package adsdk

/** The ad SDK's entry point under its SDK name. */
typealias AdSdk = ad.sdk.AdSdkManager
