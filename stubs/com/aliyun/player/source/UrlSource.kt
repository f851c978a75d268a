// Stand-in for the Aliyun player SDK (com.aliyun.player.source): the address to play.
package com.aliyun.player.source

class UrlSource {
    var uri: String? = null
}
