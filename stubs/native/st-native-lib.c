/*
 * Stand-in: the vendor SDK's native library st-native-lib, whose source can't be had. It does the pixel work of
 * JniInterfacer's three methods, which the camera managers call on every frame:
 * - getYArray: copies the Y plane of a camera image (rows rowStride bytes apart) into a width x height array;
 * - scaleAndExtractFromArray / scaleAndExtractFromBuffer: give "blurred" the frame's luminance at full size (the
 *   image that LocalProcessing.verifyScan reads as the unrotated one) and "decompWeighedMap" the luminance
 *   averaged over blurKernelSize x blurKernelSize blocks: the down-sampled image, (width / kernel) x
 *   (height / kernel), that the managers decode and verify.
 * Each returns false, doing nothing, when its arguments don't fit (a too small buffer or array, a kernel below 1).
 * Built by build/prepare.py with gcc into target/native/libst-native-lib.so.
 */
#include <jni.h>
#include <string.h>

static void copy_rows(const unsigned char *src, int width, int height, int row_stride, unsigned char *dst) {
    for (int row = 0; row < height; row++) {
        memcpy(dst + (size_t) row * width, src + (size_t) row * row_stride, (size_t) width);
    }
}

static void average_blocks(const unsigned char *lum, int width, int height, int row_stride, int kernel,
                           unsigned char *out) {
    int out_width = width / kernel;
    int out_height = height / kernel;
    int area = kernel * kernel;
    for (int y = 0; y < out_height; y++) {
        for (int x = 0; x < out_width; x++) {
            unsigned int sum = 0;
            for (int dy = 0; dy < kernel; dy++) {
                const unsigned char *row = lum + (size_t) (y * kernel + dy) * row_stride + (size_t) x * kernel;
                for (int dx = 0; dx < kernel; dx++) {
                    sum += row[dx];
                }
            }
            out[(size_t) y * out_width + x] = (unsigned char) ((sum + area / 2) / area);
        }
    }
}

static jboolean fits(JNIEnv *env, jlong available, int width, int height, int row_stride, jbyteArray full,
                     jbyteArray scaled, int kernel) {
    if (width <= 0 || height <= 0 || row_stride < width || available < (jlong) row_stride * (height - 1) + width) {
        return JNI_FALSE;
    }
    if (full != NULL && (*env)->GetArrayLength(env, full) < (jlong) width * height) {
        return JNI_FALSE;
    }
    if (scaled != NULL && (kernel < 1 || (*env)->GetArrayLength(env, scaled) < (jlong) (width / kernel) * (height / kernel))) {
        return JNI_FALSE;
    }
    return JNI_TRUE;
}

static jboolean extract(JNIEnv *env, const unsigned char *lum, int width, int height, int row_stride, int kernel,
                        jbyteArray blurred, jbyteArray decomp) {
    jbyte *full = (*env)->GetByteArrayElements(env, blurred, NULL);
    jbyte *scaled = (*env)->GetByteArrayElements(env, decomp, NULL);
    copy_rows(lum, width, height, row_stride, (unsigned char *) full);
    average_blocks(lum, width, height, row_stride, kernel, (unsigned char *) scaled);
    (*env)->ReleaseByteArrayElements(env, decomp, scaled, 0);
    (*env)->ReleaseByteArrayElements(env, blurred, full, 0);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_melletra_mobile_android_1sdk_util_JniInterfacer_getYArray(
        JNIEnv *env, jobject self, jobject buffer, jint width, jint height, jint rowStride, jbyteArray output) {
    const unsigned char *y = (*env)->GetDirectBufferAddress(env, buffer);
    if (y == NULL || !fits(env, (*env)->GetDirectBufferCapacity(env, buffer), width, height, rowStride, output, NULL, 1)) {
        return JNI_FALSE;
    }
    jbyte *out = (*env)->GetByteArrayElements(env, output, NULL);
    copy_rows(y, width, height, rowStride, (unsigned char *) out);
    (*env)->ReleaseByteArrayElements(env, output, out, 0);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_melletra_mobile_android_1sdk_util_JniInterfacer_scaleAndExtractFromArray(
        JNIEnv *env, jobject self, jbyteArray luminance, jint inWidth, jint inHeight, jint blurKernelSize,
        jbyteArray blurred, jbyteArray decompWeighedMap) {
    if (!fits(env, (*env)->GetArrayLength(env, luminance), inWidth, inHeight, inWidth, blurred, decompWeighedMap,
              blurKernelSize)) {
        return JNI_FALSE;
    }
    jbyte *lum = (*env)->GetByteArrayElements(env, luminance, NULL);
    jboolean done = extract(env, (const unsigned char *) lum, inWidth, inHeight, inWidth, blurKernelSize, blurred,
                            decompWeighedMap);
    (*env)->ReleaseByteArrayElements(env, luminance, lum, JNI_ABORT);
    return done;
}

JNIEXPORT jboolean JNICALL Java_com_melletra_mobile_android_1sdk_util_JniInterfacer_scaleAndExtractFromBuffer(
        JNIEnv *env, jobject self, jobject luminance, jint inWidth, jint inHeight, jint inRowStride,
        jint blurKernelSize, jbyteArray blurred, jbyteArray decompWeighedMap) {
    const unsigned char *lum = (*env)->GetDirectBufferAddress(env, luminance);
    if (lum == NULL || !fits(env, (*env)->GetDirectBufferCapacity(env, luminance), inWidth, inHeight, inRowStride,
                             blurred, decompWeighedMap, blurKernelSize)) {
        return JNI_FALSE;
    }
    return extract(env, lum, inWidth, inHeight, inRowStride, blurKernelSize, blurred, decompWeighedMap);
}
