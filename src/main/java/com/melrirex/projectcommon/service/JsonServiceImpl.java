/*
 * Lets ARouter serialize objects passed between routes by handing each conversion straight to
 * GsonUtils, and init needs no setup.
 */
package com.melrirex.projectcommon.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.blankj.utilcode.util.GsonUtils;

import java.lang.reflect.Type;

/**
 * 用来进行序列化操作，用来实现可以传递对象数据
 */

public class JsonServiceImpl implements SerializationService {

    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
       return GsonUtils.fromJson(input,clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return GsonUtils.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // This Type overload can carry a full generic type such as a parameterized list, which the
        // Class overload cannot express.
        return GsonUtils.fromJson(input,clazz);

    }
}
