package app.core.setup

import app.sdk.internal.setup.MoshiWrapper

/** The SDK's Moshi holder under the names its callers use. */
typealias Moshi = MoshiWrapper
typealias PusheMoshi = MoshiWrapper
typealias AppMoshi = MoshiWrapper
typealias JsonConverter = MoshiWrapper
