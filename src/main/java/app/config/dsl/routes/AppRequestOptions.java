/*
 * Wraps Glide's RequestOptions so that each option setter keeps returning this subtype, which lets
 * a caller chain settings without losing the static type partway through. Every method calls the
 * matching superclass method and casts its result, so all option state lives in the superclass and
 * this class holds no fields of its own. The casts work only if the superclass returns either this
 * instance or a clone of it, whose runtime class stays AppRequestOptions; any other return type
 * would throw ClassCastException at the cast. Callers should keep the returned reference rather
 * than the receiver, as the @CheckResult marks ask.
 */
package app.config.dsl.routes;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Extension of {@link com.bumptech.glide.request.RequestOptions} whose option methods return
 * this type, so calls can be chained.
 *
 * @see com.bumptech.glide.request.RequestOptions
 */
@SuppressWarnings({
        "unused",
        "deprecation",
        "CheckResult",
        "rawtypes",
        "NullableProblems"
})
public final class AppRequestOptions extends RequestOptions implements Cloneable {
    // Like every method below, the superclass does the work; the cast only narrows the declared
    // return so that the next chained call resolves against AppRequestOptions.
    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions disallowHardwareConfig() {
        return (AppRequestOptions) super.disallowHardwareConfig();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (AppRequestOptions) super.encodeFormat(format);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions skipMemoryCache(boolean b) {
        return (AppRequestOptions) super.skipMemoryCache(b);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions theme(@NonNull Resources.Theme theme) {
        return (AppRequestOptions) super.theme(theme);
    }

    // The drawable is @Nullable, and null is passed on as it is; the int overload further down
    // takes a resource id instead.
    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions fallback(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.fallback(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    // The type parameter Y ties the resource class to the transformation, so the compiler rejects
    // a Transformation whose type differs from resourceClass; optionalTransform below keeps the
    // same pairing.
    @NonNull
    @CheckResult
    @Override
    public <Y> AppRequestOptions transform(@NonNull Class<Y> resourceClass,
                                           @NonNull Transformation<Y> transformation) {
        return (AppRequestOptions) super.transform(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions lock() {
        return (AppRequestOptions) super.lock();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    // The int is forwarded with no range check here, so any validation of its value belongs to the
    // superclass.
    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions timeout(int timeout) {
        return (AppRequestOptions) super.timeout(timeout);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions signature(@NonNull Key signature) {
        return (AppRequestOptions) super.signature(signature);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions placeholder(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions encodeQuality(int quality) {
        return (AppRequestOptions) super.encodeQuality(quality);
    }

    // The single-argument overload passes its one value straight through, while the two-argument
    // form near the end of the class takes width and height separately.
    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions override(int size) {
        return (AppRequestOptions) super.override(size);
    }

    // autoClone and lock return the same narrowed type, so they can sit in the middle of a chain;
    // any ordering rules between them and later setters come from the superclass, not from code
    // here.
    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (AppRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions fallback(int resourceId) {
        return (AppRequestOptions) super.fallback(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> AppRequestOptions optionalTransform(@NonNull Class<Y> resourceClass,
                                                   @NonNull Transformation<Y> transformation) {
        return (AppRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    // Java allows @SafeVarargs on an instance method only if it is final or private, which is why
    // this override and transforms are declared final even though the class itself is already
    // final.
    @SafeVarargs
    @NonNull
    @CheckResult
    @Override
    public final AppRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.transform(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions error(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.error(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    // Y links the Option key to the type of its value, so a mismatched value is a compile error;
    // the value is only marked @NonNull, and this method passes it to the superclass without
    // checking it.
    @NonNull
    @CheckResult
    @Override
    public <Y> AppRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    // super.clone() yields an object of the receiver's runtime class, and together with the
    // Cloneable declaration this is what lets the cast to AppRequestOptions succeed.
    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.optionalTransform(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    // This method is marked deprecated; the varargs transform above accepts the same
    // Transformation<Bitmap> array, and both forward the array to the superclass unchanged.
    @SafeVarargs
    @Deprecated
    @NonNull
    @CheckResult
    @Override
    public final AppRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.transforms(transformations);
    }

    // The parameter is the shared BaseRequestOptions base, so another AppRequestOptions or a plain
    // RequestOptions can be merged into this one through the superclass.
    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> other) {
        return (AppRequestOptions) super.apply(other);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions frame(long frameTimeMicros) {
        return (AppRequestOptions) super.frame(frameTimeMicros);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions format(@NonNull DecodeFormat format) {
        return (AppRequestOptions) super.format(format);
    }

    // The error overloads, a resource id here and a Drawable above, mirror the placeholder and
    // fallback pairs, and each forwards only its own kind of argument.
    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions error(int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }

    // The single-transformation form calls a different superclass method from the varargs form
    // above, so choosing one or the other is decided at compile time by the number of arguments.
    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }
}
