/*
 * Room entity stored in a table named after the class; MusicMixCollectDao returns its rows sorted
 * by position, and new beans start with status -1 and volume 0.5.
 */
package com.melrirex.projectcommon.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class MusicMixCollectBean {
	@PrimaryKey(autoGenerate = true)
	var id: Int? = null
	var position: Int = 0
	var time: Long = 0L
	var musicid: String = ""
	var name: String = ""
	var url: String = ""
	var localpath: String = ""
	var typecode: String = ""
	var downIcon: String = ""
	var notDownIcon: String = ""
	var status: Int = -1
	var volume: Float = 0.5f

}
