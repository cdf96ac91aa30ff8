package app.deeplink

/** The review gate (isAuditing) under the name the URL builders use: deeplink.DeepLinkChecker. */
typealias AuditHelper = deeplink.DeepLinkChecker
