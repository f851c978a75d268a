// Stand-in for the Aliyun player SDK (com.aliyun.player.bean): the kinds of player info.
package com.aliyun.player.bean

enum class InfoCode { CurrentPosition, LoopingStart }
