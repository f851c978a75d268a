package network

/** The connection state that NetManager hands its listeners. */
enum class NetworkState { NET_NO, NET_CONNECTED }
