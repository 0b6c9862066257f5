/*
 * Stand-in for the native player library "yoka_player" (libyoka_player.so) that
 * com.calnelor.yokaplayer.YokaCapturePlayer loads; it also holds the natives of
 * com.calnelor.yokaplayer.utils.LogNativeUtils and com.calnelor.yokaplayer.input.GameControllerUtils,
 * which rely on that library being loaded. The real library decodes and renders a cloud stream.
 * This one connects to nothing, decodes and renders nothing: it keeps a handle with the player's
 * state, answers a start with the statuses callers wait for (handshake, first frame) and then
 * periodic network delay and stream statistics through the Java up-calls, and records the input it
 * receives (keys, mouse, gamepad, text, stream settings, the stream URL and its parameters).
 *
 * Every record is one line "[player-stand-in] ..." printed through System.out and, when the
 * system property yoka.standin.log names a file, appended to that file.
 * Other system properties it reads at each start:
 *   yoka.standin.status    statuses reported after a start, in order (default "2,7": handshake,
 *                          first frame; see usb.host.PlayerStatus for the codes)
 *   yoka.standin.stats.ms  interval of the delay and statistics reports (default 2000; 0 = none)
 *   yoka.standin.jitter    average jitter reported, ms (default 5)
 *   yoka.standin.rtt       network delay reported, ms (default 20)
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define TAG "[player-stand-in] "

typedef struct {
    JavaVM *vm;
    jclass userInfoClass;
    jclass videoStatsClass;
    jmethodID onStatus;
    jmethodID onDelay;
    jmethodID onStats;

    pthread_mutex_t lock;
    pthread_cond_t cond;
    pthread_t thread;
    int running;
    int generation; /* of the current session; an older session thread ends when it changes */

    char url[4096];
    int statsEnabled;
    int scaleType;
    float volume;
    int catonThreshold;
    float scale, offsetX, offsetY;
    float crop[4];
    int width, height;
    long videoBitrate;
} Player;

/* ---- logging ---- */

static void slog(JNIEnv *env, const char *fmt, ...) {
    char line[8192];
    va_list ap;
    va_start(ap, fmt);
    int n = snprintf(line, sizeof line, TAG);
    vsnprintf(line + n, sizeof line - n, fmt, ap);
    va_end(ap);

    jclass systemClass = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, systemClass, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    jfieldID outField = (*env)->GetStaticFieldID(env, systemClass, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, systemClass, outField);
    jclass printStream = (*env)->GetObjectClass(env, out);
    jmethodID println = (*env)->GetMethodID(env, printStream, "println", "(Ljava/lang/String;)V");
    jstring text = (*env)->NewStringUTF(env, line);
    (*env)->CallVoidMethod(env, out, println, text);

    jstring key = (*env)->NewStringUTF(env, "yoka.standin.log");
    jstring path = (jstring) (*env)->CallStaticObjectMethod(env, systemClass, getProperty, key);
    if (path != NULL) {
        const char *p = (*env)->GetStringUTFChars(env, path, NULL);
        FILE *f = fopen(p, "a");
        if (f != NULL) {
            fprintf(f, "%s\n", line);
            fclose(f);
        }
        (*env)->ReleaseStringUTFChars(env, path, p);
        (*env)->DeleteLocalRef(env, path);
    }
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, text);
    (*env)->DeleteLocalRef(env, printStream);
    (*env)->DeleteLocalRef(env, out);
    (*env)->DeleteLocalRef(env, systemClass);
}

/* A system property as a C string (malloc'd), or NULL. */
static char *property(JNIEnv *env, const char *name) {
    jclass systemClass = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, systemClass, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, name);
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, systemClass, getProperty, key);
    char *result = NULL;
    if (value != NULL) {
        const char *v = (*env)->GetStringUTFChars(env, value, NULL);
        result = strdup(v);
        (*env)->ReleaseStringUTFChars(env, value, v);
        (*env)->DeleteLocalRef(env, value);
    }
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, systemClass);
    return result;
}

static long property_long(JNIEnv *env, const char *name, long fallback) {
    char *v = property(env, name);
    if (v == NULL) return fallback;
    long result = strtol(v, NULL, 10);
    free(v);
    return result;
}

static void check(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

static Player *handle(jlong ptr) {
    return (Player *) (intptr_t) ptr;
}

static void copy_jstring(JNIEnv *env, jstring s, char *buf, size_t size) {
    buf[0] = 0;
    if (s == NULL) return;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(buf, size, "%s", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

/* ---- the session thread: statuses, then delay and statistics ---- */

typedef struct {
    Player *p;
    jobject player; /* global ref, owned by the session thread */
    int generation;
} Session;

static int session_live(Session *s) {
    return s->p->running && s->p->generation == s->generation;
}

static int wait_ms(Session *s, long ms) {
    Player *p = s->p;
    struct timespec until;
    clock_gettime(CLOCK_REALTIME, &until);
    until.tv_sec += ms / 1000;
    until.tv_nsec += (ms % 1000) * 1000000L;
    if (until.tv_nsec >= 1000000000L) {
        until.tv_sec++;
        until.tv_nsec -= 1000000000L;
    }
    pthread_mutex_lock(&p->lock);
    while (session_live(s)) {
        if (pthread_cond_timedwait(&p->cond, &p->lock, &until) != 0) break;
    }
    int live = session_live(s);
    pthread_mutex_unlock(&p->lock);
    return live;
}

static void report_status(JNIEnv *env, Session *s, int status) {
    Player *p = s->p;
    const char *desc;
    switch (status) {
        case 2: desc = "handshake success"; break;
        case 7: desc = "first frame"; break;
        case 3: desc = "connect failed"; break;
        case 4: desc = "network error"; break;
        case 5: desc = "decoder error"; break;
        case 8: desc = "ice failure"; break;
        case 9: desc = "udp flow limit"; break;
        default: desc = "status"; break;
    }
    jobject info = (*env)->AllocObject(env, p->userInfoClass);
    jfieldID descField = (*env)->GetFieldID(env, p->userInfoClass, "desc", "Ljava/lang/String;");
    jstring text = (*env)->NewStringUTF(env, desc);
    (*env)->SetObjectField(env, info, descField, text);
    slog(env, "status %d (%s)", status, desc);
    (*env)->CallVoidMethod(env, s->player, p->onStatus, (jint) status, info);
    check(env);
    (*env)->DeleteLocalRef(env, text);
    (*env)->DeleteLocalRef(env, info);
}

static void report_stats(JNIEnv *env, Session *s, long rtt, long jitter) {
    Player *p = s->p;
    slog(env, "report delay=%ld ms jitter=%ld ms bitrate=%ld", rtt, jitter, p->videoBitrate);
    (*env)->CallVoidMethod(env, s->player, p->onDelay, (jint) rtt);
    check(env);
    jobject stats = (*env)->AllocObject(env, p->videoStatsClass);
    (*env)->SetFloatField(env, stats, (*env)->GetFieldID(env, p->videoStatsClass, "avgJitter", "F"), (jfloat) jitter);
    (*env)->SetFloatField(env, stats, (*env)->GetFieldID(env, p->videoStatsClass, "maxJitter", "F"), (jfloat) (jitter * 2));
    (*env)->SetFloatField(env, stats, (*env)->GetFieldID(env, p->videoStatsClass, "minJitter", "F"), (jfloat) (jitter / 2));
    (*env)->SetLongField(env, stats, (*env)->GetFieldID(env, p->videoStatsClass, "videoBitrate", "J"), (jlong) p->videoBitrate);
    (*env)->CallVoidMethod(env, s->player, p->onStats, stats);
    check(env);
    (*env)->DeleteLocalRef(env, stats);
}

static void *session(void *arg) {
    Session *s = (Session *) arg;
    Player *p = s->p;
    JavaVM *vm = p->vm;
    JNIEnv *env;
    if ((*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL) != JNI_OK) return NULL;

    char *statuses = property(env, "yoka.standin.status");
    long interval = property_long(env, "yoka.standin.stats.ms", 2000);
    long jitter = property_long(env, "yoka.standin.jitter", 5);
    long rtt = property_long(env, "yoka.standin.rtt", 20);

    const char *list = statuses != NULL ? statuses : "2,7";
    char *copy = strdup(list);
    char *save = NULL;
    for (char *tok = strtok_r(copy, ",", &save); tok != NULL; tok = strtok_r(NULL, ",", &save)) {
        if (!wait_ms(s, 50)) break;
        report_status(env, s, atoi(tok));
    }
    free(copy);
    free(statuses);

    while (interval > 0 && wait_ms(s, interval)) {
        if (p->statsEnabled) report_stats(env, s, rtt, jitter);
    }
    (*env)->DeleteGlobalRef(env, s->player);
    free(s);
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

/* Ends the running session: waits for its thread, or lets it finish when called from it. */
static void stop_session(JNIEnv *env, Player *p) {
    pthread_mutex_lock(&p->lock);
    int running = p->running;
    p->running = 0;
    p->generation++;
    pthread_cond_broadcast(&p->cond);
    pthread_mutex_unlock(&p->lock);
    if (running) {
        if (pthread_equal(pthread_self(), p->thread)) pthread_detach(p->thread);
        else pthread_join(p->thread, NULL);
    }
}

/* ---- com.calnelor.yokaplayer.YokaCapturePlayer ---- */

#define YCP(name) Java_com_calnelor_yokaplayer_YokaCapturePlayer__1##name

JNIEXPORT void JNICALL YCP(init)(JNIEnv *env, jobject thiz) {
    Player *p = calloc(1, sizeof(Player));
    (*env)->GetJavaVM(env, &p->vm);
    pthread_mutex_init(&p->lock, NULL);
    pthread_cond_init(&p->cond, NULL);
    jclass cls = (*env)->GetObjectClass(env, thiz);
    p->onStatus = (*env)->GetMethodID(env, cls, "notifyCapturePlayerStatusChanged", "(ILcom/calnelor/yokaplayer/PlayerUserInfo;)V");
    p->onDelay = (*env)->GetMethodID(env, cls, "notifyCapturePlayerNetworkDelay", "(I)V");
    p->onStats = (*env)->GetMethodID(env, cls, "notifyCapturePlayerStats", "(Lcom/calnelor/yokaplayer/video/VideoStats;)V");
    /* Found here, on a call from Java, so the app's class loader resolves them. */
    jclass info = (*env)->FindClass(env, "com/calnelor/yokaplayer/PlayerUserInfo");
    jclass stats = (*env)->FindClass(env, "com/calnelor/yokaplayer/video/VideoStats");
    p->userInfoClass = (*env)->NewGlobalRef(env, info);
    p->videoStatsClass = (*env)->NewGlobalRef(env, stats);
    p->volume = 1.0f;
    p->scale = 1.0f;
    jfieldID ptrField = (*env)->GetFieldID(env, cls, "mNativePtr", "J");
    (*env)->SetLongField(env, thiz, ptrField, (jlong) (intptr_t) p);
    slog(env, "init handle %p", (void *) p);
}

JNIEXPORT void JNICALL YCP(globalInit)(JNIEnv *env, jclass cls, jstring params) {
    char text[1024];
    copy_jstring(env, params, text, sizeof text);
    slog(env, "global init %s", text);
}

JNIEXPORT void JNICALL YCP(initAssetManager)(JNIEnv *env, jobject thiz, jlong ptr, jobject manager) {
}

JNIEXPORT jint JNICALL YCP(start)(JNIEnv *env, jobject thiz, jlong ptr, jobject surface, jstring url, jobjectArray options) {
    Player *p = handle(ptr);
    if (p == NULL) return -1;
    stop_session(env, p);
    copy_jstring(env, url, p->url, sizeof p->url);
    slog(env, "start %s", p->url);
    /* the stream parameters, one per line */
    const char *query = strchr(p->url, '?');
    p->videoBitrate = 0;
    if (query != NULL) {
        char *params = strdup(query + 1);
        char *save = NULL;
        for (char *kv = strtok_r(params, "&", &save); kv != NULL; kv = strtok_r(NULL, "&", &save)) {
            slog(env, "param %s", kv);
            if (strncmp(kv, "vb=", 3) == 0) p->videoBitrate = (long) (atof(kv + 3) * 1024 * 1024);
        }
        free(params);
    }
    Session *s = calloc(1, sizeof(Session));
    s->p = p;
    s->player = (*env)->NewGlobalRef(env, thiz);
    pthread_mutex_lock(&p->lock);
    p->running = 1;
    s->generation = p->generation;
    pthread_mutex_unlock(&p->lock);
    pthread_create(&p->thread, NULL, session, s);
    return 0;
}

JNIEXPORT void JNICALL YCP(stop)(JNIEnv *env, jobject thiz, jlong ptr) {
    Player *p = handle(ptr);
    if (p == NULL) return;
    stop_session(env, p);
    slog(env, "stop");
}

JNIEXPORT void JNICALL YCP(destroy)(JNIEnv *env, jobject thiz, jlong ptr) {
    Player *p = handle(ptr);
    if (p == NULL) return;
    stop_session(env, p);
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jfieldID ptrField = (*env)->GetFieldID(env, cls, "mNativePtr", "J");
    (*env)->SetLongField(env, thiz, ptrField, (jlong) 0);
    (*env)->DeleteGlobalRef(env, p->userInfoClass);
    (*env)->DeleteGlobalRef(env, p->videoStatsClass);
    pthread_cond_destroy(&p->cond);
    pthread_mutex_destroy(&p->lock);
    slog(env, "destroy handle %p", (void *) p);
    free(p);
}

JNIEXPORT void JNICALL YCP(sendKeyboardInput)(JNIEnv *env, jobject thiz, jlong ptr, jshort keyCode, jbyte action, jbyte modifiers) {
    slog(env, "key code=%d %s modifiers=%d", keyCode, action == 3 ? "down" : action == 4 ? "up" : "?", modifiers);
}

JNIEXPORT void JNICALL YCP(sendText)(JNIEnv *env, jobject thiz, jlong ptr, jstring text) {
    char buf[2048];
    copy_jstring(env, text, buf, sizeof buf);
    slog(env, "text %s", buf);
}

JNIEXPORT void JNICALL YCP(sendMouseAbsMove)(JNIEnv *env, jobject thiz, jlong ptr, jfloat x, jfloat y) {
    slog(env, "mouse abs x=%.3f y=%.3f", x, y);
}

JNIEXPORT void JNICALL YCP(sendMouseMove)(JNIEnv *env, jobject thiz, jlong ptr, jshort x, jshort y) {
    slog(env, "mouse move dx=%d dy=%d", x, y);
}

JNIEXPORT void JNICALL YCP(sendMouseButton)(JNIEnv *env, jobject thiz, jlong ptr, jbyte action, jbyte button) {
    slog(env, "mouse button=%d %s", button, action == 7 ? "down" : action == 8 ? "up" : "?");
}

JNIEXPORT void JNICALL YCP(sendMouseScroll)(JNIEnv *env, jobject thiz, jlong ptr, jchar amount) {
    slog(env, "mouse scroll %d", (int) (jshort) amount);
}

JNIEXPORT void JNICALL YCP(sendControllerInput)(JNIEnv *env, jobject thiz, jlong ptr, jboolean connected,
                                                jshort a, jshort b, jshort buttons, jbyte leftTrigger, jbyte rightTrigger,
                                                jshort lx, jshort ly, jshort rx, jshort ry, jint type) {
    slog(env, "controller connected=%d %d %d buttons=0x%04x lt=%d rt=%d lx=%d ly=%d rx=%d ry=%d type=%d",
         connected, a, b, (unsigned short) buttons, (unsigned char) leftTrigger, (unsigned char) rightTrigger,
         lx, ly, rx, ry, type);
}

JNIEXPORT void JNICALL YCP(setEnableStats)(JNIEnv *env, jobject thiz, jlong ptr, jboolean enable) {
    Player *p = handle(ptr);
    if (p != NULL) p->statsEnabled = enable;
}

JNIEXPORT jstring JNICALL YCP(getVideoStatJson)(JNIEnv *env, jobject thiz, jlong ptr) {
    return (*env)->NewStringUTF(env,
            "{\"global\":{\"pacerDroppedFrames\":0,\"totalReBufferCount\":0,\"totalReBufferDuration\":0}}");
}

JNIEXPORT void JNICALL YCP(updateCrop)(JNIEnv *env, jobject thiz, jlong ptr, jfloat l, jfloat t, jfloat r, jfloat b) {
    Player *p = handle(ptr);
    if (p == NULL) return;
    p->crop[0] = l;
    p->crop[1] = t;
    p->crop[2] = r;
    p->crop[3] = b;
    slog(env, "crop %.3f %.3f %.3f %.3f", l, t, r, b);
}

JNIEXPORT void JNICALL YCP(sendUpdateVideoProp)(JNIEnv *env, jobject thiz, jlong ptr, jfloat quality, jint w, jint h,
                                                jint fps, jint height, jfloat zoom) {
    slog(env, "video prop quality=%.1f size=%dx%d fps=%d (%d %.1f)", quality, w, h, fps, height, zoom);
}

JNIEXPORT void JNICALL YCP(setScaleType)(JNIEnv *env, jobject thiz, jlong ptr, jint type) {
    Player *p = handle(ptr);
    if (p == NULL) return;
    p->scaleType = type;
    slog(env, "scale type %d", type);
}

JNIEXPORT jint JNICALL YCP(getScaleType)(JNIEnv *env, jobject thiz, jlong ptr) {
    Player *p = handle(ptr);
    return p == NULL ? 0 : p->scaleType;
}

JNIEXPORT void JNICALL YCP(setVolume)(JNIEnv *env, jobject thiz, jlong ptr, jfloat volume) {
    Player *p = handle(ptr);
    if (p != NULL) p->volume = volume;
}

JNIEXPORT jfloat JNICALL YCP(getVolume)(JNIEnv *env, jobject thiz, jlong ptr) {
    Player *p = handle(ptr);
    return p == NULL ? 0 : p->volume;
}

JNIEXPORT void JNICALL YCP(copyClipText)(JNIEnv *env, jobject thiz, jlong ptr, jstring content) {
    char buf[2048];
    copy_jstring(env, content, buf, sizeof buf);
    slog(env, "clip text %s", buf);
}

JNIEXPORT void JNICALL YCP(pasteClip)(JNIEnv *env, jobject thiz, jlong ptr, jlong fileId, jstring name) {
    char buf[1024];
    copy_jstring(env, name, buf, sizeof buf);
    slog(env, "paste clip %lld %s", (long long) fileId, buf);
}

JNIEXPORT void JNICALL YCP(cancelPasteClip)(JNIEnv *env, jobject thiz, jlong ptr, jlong fileId) {
    slog(env, "cancel paste clip %lld", (long long) fileId);
}

JNIEXPORT void JNICALL YCP(copyClipFiles)(JNIEnv *env, jobject thiz, jlong ptr, jobjectArray files) {
    slog(env, "clip files %d", files == NULL ? 0 : (*env)->GetArrayLength(env, files));
}

JNIEXPORT void JNICALL YCP(sendClipFile)(JNIEnv *env, jobject thiz, jlong ptr, jstring name, jbyteArray data) {
    char buf[1024];
    copy_jstring(env, name, buf, sizeof buf);
    slog(env, "clip file %s %d bytes", buf, data == NULL ? 0 : (*env)->GetArrayLength(env, data));
}

JNIEXPORT void JNICALL YCP(setCatonThreshold)(JNIEnv *env, jobject thiz, jlong ptr, jint delay) {
    Player *p = handle(ptr);
    if (p != NULL) p->catonThreshold = delay;
}

JNIEXPORT void JNICALL YCP(setWorkTmpDirPath)(JNIEnv *env, jobject thiz, jlong ptr, jstring path) {
}

JNIEXPORT void JNICALL YCP(onSurfaceCreated)(JNIEnv *env, jobject thiz, jlong ptr) {
    slog(env, "surface created");
}

JNIEXPORT void JNICALL YCP(onSurfaceChanged)(JNIEnv *env, jobject thiz, jlong ptr, jint width, jint height) {
    Player *p = handle(ptr);
    if (p == NULL) return;
    p->width = width;
    p->height = height;
    slog(env, "surface changed %dx%d", width, height);
}

JNIEXPORT void JNICALL YCP(onSurfaceDestroyed)(JNIEnv *env, jobject thiz, jlong ptr) {
    slog(env, "surface destroyed");
}

JNIEXPORT void JNICALL YCP(onDrawFrame)(JNIEnv *env, jobject thiz, jlong ptr) {
}

JNIEXPORT void JNICALL YCP(scaleByPoint)(JNIEnv *env, jobject thiz, jlong ptr, jfloat x, jfloat y, jfloat scale) {
    Player *p = handle(ptr);
    if (p == NULL) return;
    p->scale *= scale;
    slog(env, "render scale %.3f at %.3f,%.3f", p->scale, x, y);
}

JNIEXPORT void JNICALL YCP(translate)(JNIEnv *env, jobject thiz, jlong ptr, jfloat dx, jfloat dy) {
    Player *p = handle(ptr);
    if (p == NULL) return;
    p->offsetX += dx;
    p->offsetY += dy;
}

static void render_fields(JNIEnv *env, jobject data, jfieldID *scale, jfieldID *ox, jfieldID *oy) {
    jclass cls = (*env)->GetObjectClass(env, data);
    *scale = (*env)->GetFieldID(env, cls, "scale", "F");
    *ox = (*env)->GetFieldID(env, cls, "offsetX", "F");
    *oy = (*env)->GetFieldID(env, cls, "offsetY", "F");
    (*env)->DeleteLocalRef(env, cls);
}

JNIEXPORT void JNICALL YCP(getRenderData)(JNIEnv *env, jobject thiz, jlong ptr, jobject data) {
    Player *p = handle(ptr);
    if (p == NULL || data == NULL) return;
    jfieldID scale, ox, oy;
    render_fields(env, data, &scale, &ox, &oy);
    (*env)->SetFloatField(env, data, scale, p->scale);
    (*env)->SetFloatField(env, data, ox, p->offsetX);
    (*env)->SetFloatField(env, data, oy, p->offsetY);
}

JNIEXPORT void JNICALL YCP(setRenderData)(JNIEnv *env, jobject thiz, jlong ptr, jobject data) {
    Player *p = handle(ptr);
    if (p == NULL || data == NULL) return;
    jfieldID scale, ox, oy;
    render_fields(env, data, &scale, &ox, &oy);
    p->scale = (*env)->GetFloatField(env, data, scale);
    p->offsetX = (*env)->GetFloatField(env, data, ox);
    p->offsetY = (*env)->GetFloatField(env, data, oy);
    slog(env, "render data scale=%.3f offset=%.3f,%.3f", p->scale, p->offsetX, p->offsetY);
}

JNIEXPORT void JNICALL YCP(getRenderCropInfo)(JNIEnv *env, jobject thiz, jlong ptr, jfloatArray crop) {
    Player *p = handle(ptr);
    if (p == NULL || crop == NULL) return;
    (*env)->SetFloatArrayRegion(env, crop, 0, 4, p->crop);
}

/* ---- com.calnelor.yokaplayer.utils.LogNativeUtils ---- */

static void native_log(JNIEnv *env, const char *level, jstring text) {
    char buf[4096];
    copy_jstring(env, text, buf, sizeof buf);
    slog(env, "log %s %s", level, buf);
}

JNIEXPORT void JNICALL Java_com_calnelor_yokaplayer_utils_LogNativeUtils_info(JNIEnv *env, jclass cls, jstring text) {
    native_log(env, "I", text);
}

JNIEXPORT void JNICALL Java_com_calnelor_yokaplayer_utils_LogNativeUtils_warning(JNIEnv *env, jclass cls, jstring text) {
    native_log(env, "W", text);
}

JNIEXPORT void JNICALL Java_com_calnelor_yokaplayer_utils_LogNativeUtils_error(JNIEnv *env, jclass cls, jstring text) {
    native_log(env, "E", text);
}

/* ---- com.calnelor.yokaplayer.input.GameControllerUtils ---- */

/* -1 unknown, 0 Xbox 360 layout, 1 DualShock 4 layout. */
JNIEXPORT jint JNICALL Java_com_calnelor_yokaplayer_input_GameControllerUtils__1getGameControllerType(
        JNIEnv *env, jclass cls, jstring name, jint vendor, jint product, jint axes, jint buttons, jint hats, jint balls) {
    char buf[256];
    copy_jstring(env, name, buf, sizeof buf);
    for (char *c = buf; *c; c++) if (*c >= 'A' && *c <= 'Z') *c += 'a' - 'A';
    if (vendor == 0x054c || strstr(buf, "dualshock") || strstr(buf, "wireless controller")) return 1;
    if (vendor == 0x045e || strstr(buf, "xbox") || strstr(buf, "x-box")) return 0;
    return axes >= 4 ? 0 : -1;
}
