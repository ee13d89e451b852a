/*
 * Pairs a list type number with an index for beanIndexValue updates.
 */
package com.melrirex.project6263.viewmodel

data class UpdateItemBean(val notifListType:Int,val index:Int)
