// Stand-in for the Aliyun player SDK (com.aliyun.player.bean): one piece of player info and its
// value (the position in milliseconds for CurrentPosition).
package com.aliyun.player.bean

class InfoBean(val code: InfoCode, val extraValue: Long)
