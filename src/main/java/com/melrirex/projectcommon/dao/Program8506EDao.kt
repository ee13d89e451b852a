/*
 * Reads Program8506E rows, either all of them or one by func and type, and bulk-inserts a list,
 * replacing rows whose primary key already exists.
 */
package com.melrirex.projectcommon.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melrirex.projectcommon.bean.Program8506E

@Dao
interface Program8506EDao {

	@Query("SELECT * FROM Program8506E")
	fun program8506E(): List<Program8506E>

	/**
	 * Returns null when no row matches, and only a single row when several do.
	 */
	@Query("SELECT * FROM Program8506E where func=:func and type=:type")
	fun getProgramByTypeAndModel(func: String, type: Int): Program8506E?

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insertItems(items: List<Program8506E>)
}
