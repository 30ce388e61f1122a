/*
 * native-lib: the wallpaper's frame. b() turns the input of one frame into what
 * Transition.configure takes, and reports whether the app is signed with the release
 * certificate; c() resets the timing on resume.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>

#define FRAME_SIZE 8
/* GET_SIGNATURES of android.content.pm.PackageManager. */
#define GET_SIGNATURES 0x40
/* FNV-1a hash of the release signing certificate. */
#define RELEASE_CERT_FNV1A 0x9d3f6a2b51c8e417ULL
#define DOUBLE_TAP_MILLIS 300
#define DOUBLE_TAP_SLOP 80.0f
#define GRAVITY 9.81f

static jlong last_time;
static int jump = 1;
static int was_down;
static jlong last_tap;
static float last_tap_x, last_tap_y;
/* 0 not checked yet, 1 release certificate, -1 any other. */
static int licence;

static float clampf(float value, float min, float max) {
    return value < min ? min : (value > max ? max : value);
}

/* Whether a Java exception is pending; it is cleared. */
static int failed(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return 1;
    }
    return 0;
}

/* 1 when the first signing certificate of the app is the release one, else -1. */
static int check_certificate(JNIEnv *env, jobject context) {
    jclass context_class = (*env)->GetObjectClass(env, context);
    jmethodID get_manager = (*env)->GetMethodID(env, context_class, "getPackageManager",
            "()Landroid/content/pm/PackageManager;");
    jmethodID get_name = (*env)->GetMethodID(env, context_class, "getPackageName", "()Ljava/lang/String;");
    jobject manager = (*env)->CallObjectMethod(env, context, get_manager);
    jobject name = (*env)->CallObjectMethod(env, context, get_name);
    if (failed(env) || manager == NULL) {
        return -1;
    }
    jmethodID get_info = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, manager), "getPackageInfo",
            "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;");
    jobject info = (*env)->CallObjectMethod(env, manager, get_info, name, GET_SIGNATURES);
    if (failed(env) || info == NULL) {
        return -1;
    }
    jfieldID signatures_field = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, info), "signatures",
            "[Landroid/content/pm/Signature;");
    jobjectArray signatures = (jobjectArray) (*env)->GetObjectField(env, info, signatures_field);
    if (failed(env) || signatures == NULL || (*env)->GetArrayLength(env, signatures) == 0) {
        return -1;
    }
    jobject signature = (*env)->GetObjectArrayElement(env, signatures, 0);
    jmethodID to_bytes = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, signature), "toByteArray", "()[B");
    jbyteArray bytes = (jbyteArray) (*env)->CallObjectMethod(env, signature, to_bytes);
    if (failed(env) || bytes == NULL) {
        return -1;
    }
    jsize length = (*env)->GetArrayLength(env, bytes);
    jbyte *data = (*env)->GetByteArrayElements(env, bytes, NULL);
    unsigned long long hash = 0xcbf29ce484222325ULL;
    for (jsize i = 0; i < length; i++) {
        hash = (hash ^ (unsigned char) data[i]) * 0x100000001b3ULL;
    }
    (*env)->ReleaseByteArrayElements(env, bytes, data, JNI_ABORT);
    return hash == RELEASE_CERT_FNV1A ? 1 : -1;
}

/*
 * The frame: 0 scroll target in reference units, 1 share of the way to it for this frame (screen
 * move speed), 2 tilt target -1..1, 3 tilt parallax on, 4 double tap, 5 jump to the targets,
 * 6 share of the way to the tilt target, 7 -1 when not signed with the release certificate.
 */
JNIEXPORT jfloatArray JNICALL Java_ru_dorveto_dandelionslwp_free_WallpaperListener_b(JNIEnv *env,
        jobject thiz, jint frame_skip, jboolean is_down, jboolean is_dragged, jint pointers, jfloat touch_x,
        jint touch_y, jfloat pitch, jfloat roll, jboolean auto_rotate, jint reference_width, jint view_width,
        jint application_width, jfloat speed, jlong now, jobject context) {
    float frame[FRAME_SIZE];
    float dt = last_time == 0 || now < last_time ? 0.0f : (now - last_time) / 1000.0f;
    last_time = now;

    /* The home screen's scroll spans the part of the scene that the view doesn't show. */
    float range = (float) (reference_width - view_width);
    float scroll = application_width > 0 ? (float) frame_skip / application_width : 0.0f;
    frame[0] = range > 0 ? clampf(range / 2 + scroll * range, -range / 2, range / 2) : 0.0f;
    frame[1] = clampf(speed * dt / 10.0f, 0.0f, 1.0f);
    frame[2] = auto_rotate ? clampf(pitch / (GRAVITY / 2), -1.0f, 1.0f) : 0.0f;
    frame[3] = auto_rotate ? 1.0f : 0.0f;

    /* A second single-finger tap close to the first and soon after it. */
    frame[4] = 0.0f;
    if (is_dragged) {
        last_tap = 0;
    } else if (is_down && !was_down && pointers == 1) {
        if (last_tap != 0 && now - last_tap < DOUBLE_TAP_MILLIS
                && fabsf(touch_x - last_tap_x) < DOUBLE_TAP_SLOP && fabsf(touch_y - last_tap_y) < DOUBLE_TAP_SLOP) {
            frame[4] = 1.0f;
            last_tap = 0;
        } else {
            last_tap = now;
            last_tap_x = touch_x;
            last_tap_y = (float) touch_y;
        }
    }
    was_down = is_down;

    frame[5] = (float) jump;
    jump = 0;
    frame[6] = clampf(dt * 5.0f, 0.0f, 1.0f);

    if (licence == 0) {
        licence = check_certificate(env, context);
    }
    frame[7] = (float) licence;

    jfloatArray result = (*env)->NewFloatArray(env, FRAME_SIZE);
    if (result != NULL) {
        (*env)->SetFloatArrayRegion(env, result, 0, FRAME_SIZE, frame);
    }
    return result;
}

/* On resume: the next frame starts its timing anew and jumps to its targets. */
JNIEXPORT void JNICALL Java_ru_dorveto_dandelionslwp_free_WallpaperListener_c(JNIEnv *env, jobject thiz) {
    last_time = 0;
    jump = 1;
}
