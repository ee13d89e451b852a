/*
 * Plain mutable holder of device, app version, system and language fields; systype starts at 2,
 * and the others start null.
 */
package com.melrirex.projectcommon.bean

class UpdateRequestBean {
	var phoneid: String?=null

	/** 应用版本*/
	var appversion: String?=null

	/** mac地址*/
	var mac: String?=null

	/** 系统类型*/
	var systype: Int = 2

	/** 系统版本*/
	var sysversion: String?=null

	/** 语言代码*/
	var languagecode: String?=null

}
