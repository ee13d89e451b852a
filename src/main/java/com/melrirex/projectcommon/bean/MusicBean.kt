/*
 * Room entity for the music table; id stays null until insert, when Room generates it, and every
 * other field is a non-null string.
 */
package com.melrirex.projectcommon.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "music")
class MusicBean {
	@PrimaryKey(autoGenerate = true)
	var id: Int? = null
	var musicid: String = ""
	var name: String = ""
	var url: String = ""
	var localpath: String = ""
	var typecode: String = ""
	var downIcon: String = ""
	var notDownIcon: String = ""
}
