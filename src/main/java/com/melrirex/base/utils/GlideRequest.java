/*
 * Lets a Glide load chain keep the GlideRequest type from the first option through load and into,
 * for example, placeholder then centerCrop then load. Each method calls the RequestBuilder version
 * and casts the result; no state is kept here beyond what RequestBuilder holds. The casts rely on
 * the superclass returning this builder or a copy of the same runtime class, which the clone
 * override and the download-only hook keep true.
 */
package com.melrirex.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * A {@link RequestBuilder} whose chained methods return {@code GlideRequest}.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType>
        implements Cloneable {

    /**
     * Copies the options of another builder and switches the result type to transcodeClass;
     * getDownloadOnlyRequest uses it to turn this request into a File request.
     */
    GlideRequest(Class<TranscodeType> transcodeClass,
                        RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Starts a fresh builder tied to a Glide instance and a RequestManager; being package-private,
     * only code in this package can construct one.
     */
    GlideRequest(Glide glide, RequestManager requestManager,
                        Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Overrides the superclass hook for download-only requests so that the File request built from
     * this one is still a GlideRequest, with the inherited DOWNLOAD_ONLY_OPTIONS applied on top.
     */
    @Override
    @NonNull
    @CheckResult
    protected GlideRequest<File> getDownloadOnlyRequest() {
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Scales the target size by the factor before decoding; Glide rejects factors outside the
     * range 0 to 1.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> sizeMultiplier(float arg0) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(arg0);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean arg0) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(arg0);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> useAnimationPool(boolean arg0) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(arg0);
    }

    /**
     * With true, the load is served only from memory or disk cache and fails instead of fetching
     * from the source.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean arg0) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(arg0);
    }

    /**
     * Chooses which forms of the resource, source data or transformed result, are written to and
     * read from the disk cache.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy arg0) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(arg0);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> priority(@NonNull Priority arg0) {
        return (GlideRequest<TranscodeType>) super.priority(arg0);
    }

    /**
     * Shown while the load runs; the int overload takes a drawable resource id instead of a
     * Drawable.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable arg0) {
        return (GlideRequest<TranscodeType>) super.placeholder(arg0);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int arg0) {
        return (GlideRequest<TranscodeType>) super.placeholder(arg0);
    }

    /**
     * Shown when the model passed to load is null, in place of starting a request.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable arg0) {
        return (GlideRequest<TranscodeType>) super.fallback(arg0);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@DrawableRes int arg0) {
        return (GlideRequest<TranscodeType>) super.fallback(arg0);
    }

    /**
     * Shown when the load fails.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable Drawable arg0) {
        return (GlideRequest<TranscodeType>) super.error(arg0);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@DrawableRes int arg0) {
        return (GlideRequest<TranscodeType>) super.error(arg0);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme arg0) {
        return (GlideRequest<TranscodeType>) super.theme(arg0);
    }

    /**
     * True bypasses the in-memory cache for this request only; disk caching still follows
     * diskCacheStrategy.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> skipMemoryCache(boolean arg0) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(arg0);
    }

    /**
     * Fixes the decoded width and height in pixels instead of using the target's measured size;
     * override(int) uses one value for both.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override(int arg0, int arg1) {
        return (GlideRequest<TranscodeType>) super.override(arg0,arg1);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override(int arg0) {
        return (GlideRequest<TranscodeType>) super.override(arg0);
    }

    /**
     * Mixed into the cache key, so that changed content under the same model is not served from an
     * old cache entry.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> signature(@NonNull Key arg0) {
        return (GlideRequest<TranscodeType>) super.signature(arg0);
    }

    /**
     * Sets a typed loading or decoding option; Y ties the value's type to the option.
     */
    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> arg0,
                                               @NonNull Y arg1) {
        return (GlideRequest<TranscodeType>) super.set(arg0,arg1);
    }

    /**
     * Limits which resource class is decoded before it is transcoded to TranscodeType.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> arg0) {
        return (GlideRequest<TranscodeType>) super.decode(arg0);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat arg0) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(arg0);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> encodeQuality(int arg0) {
        return (GlideRequest<TranscodeType>) super.encodeQuality(arg0);
    }

    /**
     * Picks the video frame at this time, in microseconds, when the model is a video.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> frame(long arg0) {
        return (GlideRequest<TranscodeType>) super.frame(arg0);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat arg0) {
        return (GlideRequest<TranscodeType>) super.format(arg0);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy arg0) {
        return (GlideRequest<TranscodeType>) super.downsample(arg0);
    }

    /**
     * Sets the timeout in milliseconds used by loaders that read this option.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> timeout(int arg0) {
        return (GlideRequest<TranscodeType>) super.timeout(arg0);
    }

    /**
     * The optional forms skip resource types the transformation can't handle, whereas the plain
     * forms such as centerCrop treat that case as an error.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> arg0) {
        return (GlideRequest<TranscodeType>) super.transform(arg0);
    }

    /**
     * Several transformations are applied in the given order as one combined transformation.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... arg0) {
        return (GlideRequest<TranscodeType>) super.transform(arg0);
    }

    /**
     * Marked deprecated; transform accepts the same varargs.
     */
    @SuppressWarnings({"unchecked"})
    @NonNull
    @Deprecated
    @CheckResult
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... arg0) {
        return (GlideRequest<TranscodeType>) super.transforms(arg0);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalTransform(
            @NonNull Transformation<Bitmap> arg0) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(arg0);
    }

    /**
     * Binds a transformation to one resource class; the optional form leaves other classes
     * untransformed.
     */
    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> arg0,
                                                             @NonNull Transformation<Y> arg1) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(arg0,arg1);
    }

    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> arg0,
                                                     @NonNull Transformation<Y> arg1) {
        return (GlideRequest<TranscodeType>) super.transform(arg0,arg1);
    }

    /**
     * Clears every transformation set so far, including those added by earlier calls in the chain.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    /**
     * Turns off the transition animation when the resource is displayed.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * Merges another options object into this request; settings in arg0 replace earlier values of
     * the same settings.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> arg0) {
        return (GlideRequest<TranscodeType>) super.apply(arg0);
    }

    /**
     * The wildcard bound requires transition options that accept TranscodeType or a supertype of
     * it.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> arg0) {
        return (GlideRequest<TranscodeType>) super.transition(arg0);
    }

    /**
     * Listener replaces any listeners already set, while addListener appends to them, so call
     * order matters when both are used.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> arg0) {
        return (GlideRequest<TranscodeType>) super.listener(arg0);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> addListener(
            @Nullable RequestListener<TranscodeType> arg0) {
        return (GlideRequest<TranscodeType>) super.addListener(arg0);
    }

    /**
     * This overload starts a whole second request when the main one fails, instead of only showing
     * a drawable.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(
            @Nullable RequestBuilder<TranscodeType> arg0) {
        return (GlideRequest<TranscodeType>) super.error(arg0);
    }

    /**
     * Thumbnail requests run alongside the main load and are shown until it completes.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType> arg0) {
        return (GlideRequest<TranscodeType>) super.thumbnail(arg0);
    }

    @SafeVarargs
    @NonNull
    @CheckResult
    public final GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... arg0) {
        return (GlideRequest<TranscodeType>) super.thumbnail(arg0);
    }

    /**
     * Loads this same request at the given fraction of its size and uses it as the thumbnail.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(float arg0) {
        return (GlideRequest<TranscodeType>) super.thumbnail(arg0);
    }

    /**
     * Load sets the model; the typed overloads let Glide choose a loader for each kind, and a null
     * model leads to the fallback or error image.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Object arg0) {
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Bitmap arg0) {
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Drawable arg0) {
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable String arg0) {
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Uri arg0) {
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable File arg0) {
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    /**
     * The Integer is taken as an Android raw or drawable resource id, as its annotations state.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer arg0) {
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    /**
     * Marked deprecated; the String and Uri overloads also accept an address.
     */
    @CheckResult
    @Deprecated
    public GlideRequest<TranscodeType> load(@Nullable URL arg0) {
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    /**
     * Loads from encoded image bytes held in memory.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable byte[] arg0) {
        return (GlideRequest<TranscodeType>) super.load(arg0);
    }

    /**
     * Returns a copy whose runtime class is still GlideRequest, so it keeps these chained return
     * types; change the copy to branch from a shared base request without affecting the original.
     */
    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @NonNull
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
