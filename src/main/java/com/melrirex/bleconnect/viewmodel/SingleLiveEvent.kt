package com.melrirex.bleconnect.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * A LiveData for one-off results, such as the server's answer to a serial-number check.
 */
class SingleLiveEvent<T> : MutableLiveData<T>()
