package com.melrirex.base.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.LogUtils;

import java.io.ByteArrayOutputStream;

/**
 * desc   :    图片工具类
 */
public class ImageUtils {

    /**
     *
     * @param bt 要压缩的图片 .maxSizeKB:压缩后的最大字节数
     * @return 最终返回的byte数组
     */
    public static byte[] bmpToByteArray2(final Bitmap bt, int maxSizeKB) {
        // maxSizeKB is compared with the raw byte length of the JPEG data. The image size never
        // changes; only the quality does.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int options = 100;
        //压缩为100时这里得到是图片的原始大小。把原始图片放入到baos中
        bt.compress(Bitmap.CompressFormat.JPEG, options, baos);
        //只对图片进行质量压缩,尺寸不缩小.最终结果是baos里面存着最新的质量压缩后的图片数据
        while (baos.toByteArray().length > maxSizeKB && options != 10) {
            //把baos里面的原始图片数据清空
            baos.reset();
            // Quality steps down by 10 per pass, from 90. The loop stops once the data fits or
            // options reaches 10, so the logged options is the last quality used.
            options -= 10;
            //压缩好之后把得到的新图片数据放入到baos
            bt.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        LogUtils.e("当前options:" + options);

        return baos.toByteArray();
    }
}
