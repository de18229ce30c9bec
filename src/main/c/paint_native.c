/*
 * paint_native: undo/redo history and pixel copies for the drawing layer, the natives of
 * com.galleto.thien.paint.utils.PaintContext.Companion. Pixels are reached through the Java
 * Bitmap methods (getPixels/setPixels), so the library needs no libjnigraphics.
 *
 * History: beginDraw (at each ACTION_DOWN) keeps a copy of the layer as the state before the
 * gesture. If the layer has changed since then, the next beginDraw, undo, redo or clear turns that
 * change into an undo step: the rectangle that changed, with its pixels from before. Undo and redo
 * swap a step's pixels with the layer's and move the step to the other stack.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define MAX_STEPS 20

typedef struct { int x, y, w, h; jint *px; } Step;

typedef struct {
    jobject layer, snapshot;
    int w, h;
    jint *before;               /* layer at the last beginDraw, NULL when none is pending */
    Step undo[MAX_STEPS], redo[MAX_STEPS];
    int nundo, nredo;
} Ctx;

#define CTX(h) ((Ctx *) (intptr_t) (h))

static int size_of(JNIEnv *env, jobject bmp, int *w, int *h)
{
    jclass cls = (*env)->GetObjectClass(env, bmp);
    jmethodID gw = (*env)->GetMethodID(env, cls, "getWidth", "()I");
    jmethodID gh = (*env)->GetMethodID(env, cls, "getHeight", "()I");
    (*env)->DeleteLocalRef(env, cls);
    *w = (*env)->CallIntMethod(env, bmp, gw);
    if ((*env)->ExceptionCheck(env)) return -1;
    *h = (*env)->CallIntMethod(env, bmp, gh);
    return (*env)->ExceptionCheck(env) ? -1 : 0;
}

/* Reads (set == 0) or writes (set == 1) the w*h pixels at x,y of bmp from or into buf. */
static int pixels(JNIEnv *env, jobject bmp, jint *buf, int x, int y, int w, int h, int set)
{
    jclass cls = (*env)->GetObjectClass(env, bmp);
    jmethodID m = (*env)->GetMethodID(env, cls, set ? "setPixels" : "getPixels", "([IIIIIII)V");
    jintArray arr = (*env)->NewIntArray(env, w * h);
    (*env)->DeleteLocalRef(env, cls);
    if (arr == NULL) return -1;
    if (set) (*env)->SetIntArrayRegion(env, arr, 0, w * h, buf);
    (*env)->CallVoidMethod(env, bmp, m, arr, 0, w, x, y, w, h);
    if (!set && !(*env)->ExceptionCheck(env)) (*env)->GetIntArrayRegion(env, arr, 0, w * h, buf);
    (*env)->DeleteLocalRef(env, arr);
    return (*env)->ExceptionCheck(env) ? -1 : 0;
}

/* All pixels of bmp in a new buffer (free it), or NULL. */
static jint *read_all(JNIEnv *env, jobject bmp, int *w, int *h)
{
    if (size_of(env, bmp, w, h) || *w <= 0 || *h <= 0) return NULL;
    jint *buf = malloc(sizeof(jint) * *w * *h);
    if (buf != NULL && pixels(env, bmp, buf, 0, 0, *w, *h, 0)) { free(buf); buf = NULL; }
    return buf;
}

/* Copies the top-left region both bitmaps share from src into dst. */
static void copy_all(JNIEnv *env, jobject src, jobject dst)
{
    int w, h, dw, dh;
    jint *buf = read_all(env, src, &w, &h);
    if (buf == NULL || size_of(env, dst, &dw, &dh)) { free(buf); return; }
    if (dw < w || dh < h) {
        int cw = dw < w ? dw : w, ch = dh < h ? dh : h;
        for (int r = 0; r < ch; r++) memmove(buf + r * cw, buf + r * w, sizeof(jint) * cw);
        w = cw; h = ch;
    }
    if (w > 0 && h > 0) pixels(env, dst, buf, 0, 0, w, h, 1);
    free(buf);
}

static void free_steps(Step *s, int *n)
{
    while (*n > 0) free(s[--*n].px);
}

static void push(Step *stack, int *n, Step s)
{
    if (*n == MAX_STEPS) {              /* drop the oldest */
        free(stack[0].px);
        memmove(stack, stack + 1, sizeof(Step) * (MAX_STEPS - 1));
        (*n)--;
    }
    stack[(*n)++] = s;
}

/* The rectangle where the layer differs from the state at beginDraw; w == 0 when none. */
static Step changed(JNIEnv *env, Ctx *c)
{
    Step s = {0, 0, 0, 0, NULL};
    int w, h;
    if (c->before == NULL) return s;
    jint *cur = read_all(env, c->layer, &w, &h);
    if (cur == NULL || w != c->w || h != c->h) { free(cur); return s; }
    int x0 = w, y0 = h, x1 = -1, y1 = -1;
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++)
            if (cur[y * w + x] != c->before[y * w + x]) {
                if (x < x0) x0 = x;
                if (x > x1) x1 = x;
                if (y < y0) y0 = y;
                y1 = y;
            }
    free(cur);
    if (x1 >= 0) { s.x = x0; s.y = y0; s.w = x1 - x0 + 1; s.h = y1 - y0 + 1; }
    return s;
}

/* Makes the change since beginDraw an undo step and clears the redo history. */
static void commit(JNIEnv *env, Ctx *c)
{
    Step s = changed(env, c);
    if (s.w > 0 && (s.px = malloc(sizeof(jint) * s.w * s.h)) != NULL) {
        for (int r = 0; r < s.h; r++)
            memcpy(s.px + r * s.w, c->before + (s.y + r) * c->w + s.x, sizeof(jint) * s.w);
        push(c->undo, &c->nundo, s);
        free_steps(c->redo, &c->nredo);
    }
    free(c->before);
    c->before = NULL;
}

/* Moves the top step of one stack to the other, swapping its pixels with the layer's. */
static void move_step(JNIEnv *env, Ctx *c, Step *from, int *nfrom, Step *to, int *nto,
                      jobject current, jobject snapshot)
{
    commit(env, c);
    if (*nfrom == 0) return;
    Step s = from[--*nfrom];
    jint *now = malloc(sizeof(jint) * s.w * s.h);
    if (now == NULL || pixels(env, current, now, s.x, s.y, s.w, s.h, 0)
            || pixels(env, current, s.px, s.x, s.y, s.w, s.h, 1)) {
        free(now);
        from[(*nfrom)++] = s;
        return;
    }
    free(s.px);
    s.px = now;
    push(to, nto, s);
    copy_all(env, current, snapshot);
}

static int erase(JNIEnv *env, jobject bmp)
{
    jclass cls = (*env)->GetObjectClass(env, bmp);
    jmethodID m = (*env)->GetMethodID(env, cls, "eraseColor", "(I)V");
    (*env)->DeleteLocalRef(env, cls);
    (*env)->CallVoidMethod(env, bmp, m, 0);
    return (*env)->ExceptionCheck(env) ? -1 : 0;
}

#define FN(name) Java_com_galleto_thien_paint_utils_PaintContext_00024Companion_##name

JNIEXPORT jlong JNICALL FN(initNativeSystem)(JNIEnv *env, jobject self, jobject layer,
                                             jobject snapshot, jobject decoded)
{
    Ctx *c = calloc(1, sizeof(Ctx));
    if (c == NULL || layer == NULL || snapshot == NULL || size_of(env, layer, &c->w, &c->h)) {
        free(c);
        return -1;
    }
    c->layer = (*env)->NewGlobalRef(env, layer);
    c->snapshot = (*env)->NewGlobalRef(env, snapshot);
    if (decoded != NULL) copy_all(env, decoded, layer);
    copy_all(env, layer, snapshot);
    return (jlong) (intptr_t) c;
}

JNIEXPORT void JNICALL FN(beginDraw)(JNIEnv *env, jobject self, jlong h)
{
    Ctx *c = CTX(h);
    int w, ht;
    commit(env, c);
    c->before = read_all(env, c->layer, &w, &ht);
    if (c->before != NULL) copy_all(env, c->layer, c->snapshot);
}

JNIEXPORT jboolean JNICALL FN(checkCanPerformUndo)(JNIEnv *env, jobject self, jlong h)
{
    Ctx *c = CTX(h);
    return c->nundo > 0 || changed(env, c).w > 0;
}

JNIEXPORT jboolean JNICALL FN(checkCanPerformRedo)(JNIEnv *env, jobject self, jlong h)
{
    Ctx *c = CTX(h);
    return c->nredo > 0 && changed(env, c).w == 0;
}

JNIEXPORT void JNICALL FN(performUndo)(JNIEnv *env, jobject self, jlong h, jobject current, jobject snapshot)
{
    Ctx *c = CTX(h);
    move_step(env, c, c->undo, &c->nundo, c->redo, &c->nredo, current, snapshot);
}

JNIEXPORT void JNICALL FN(performRedo)(JNIEnv *env, jobject self, jlong h, jobject current, jobject snapshot)
{
    Ctx *c = CTX(h);
    move_step(env, c, c->redo, &c->nredo, c->undo, &c->nundo, current, snapshot);
}

JNIEXPORT void JNICALL FN(clear)(JNIEnv *env, jobject self, jlong h, jobject bitmap, jobject bitmap2)
{
    Ctx *c = CTX(h);
    int w, ht;
    commit(env, c);
    c->before = read_all(env, c->layer, &w, &ht);
    if (!erase(env, bitmap) && !erase(env, bitmap2)) commit(env, c);
}

JNIEXPORT void JNICALL FN(clearHistory)(JNIEnv *env, jobject self, jlong h)
{
    Ctx *c = CTX(h);
    free_steps(c->undo, &c->nundo);
    free_steps(c->redo, &c->nredo);
    free(c->before);
    c->before = NULL;
}

JNIEXPORT void JNICALL FN(release)(JNIEnv *env, jobject self, jlong h)
{
    Ctx *c = CTX(h);
    FN(clearHistory)(env, self, h);
    (*env)->DeleteGlobalRef(env, c->layer);
    (*env)->DeleteGlobalRef(env, c->snapshot);
    free(c);
}

JNIEXPORT void JNICALL FN(restorePixels)(JNIEnv *env, jobject self, jlong h, jobject target, jobject source)
{
    copy_all(env, source, target);
}

JNIEXPORT void JNICALL FN(copyPixels)(JNIEnv *env, jobject self, jlong h, jobject source, jobject target)
{
    copy_all(env, source, target);
}

JNIEXPORT void JNICALL FN(copyPixelsRegion)(JNIEnv *env, jobject self, jlong h, jobject original,
                                            jobject template, jobject out, jint x, jint y)
{
    int w, ht;
    if (size_of(env, out, &w, &ht)) return;
    jint *buf = malloc(sizeof(jint) * w * ht);
    if (buf != NULL && !pixels(env, template, buf, x, y, w, ht, 0)) pixels(env, out, buf, 0, 0, w, ht, 1);
    free(buf);
    if (!(*env)->ExceptionCheck(env)) copy_all(env, original, template);
}

JNIEXPORT void JNICALL FN(fillBitmapColor)(JNIEnv *env, jobject self, jlong h, jobject bitmap, jint color)
{
    int w, ht;
    jint *buf = read_all(env, bitmap, &w, &ht);
    if (buf == NULL) return;
    for (int i = 0; i < w * ht; i++)
        if ((uint32_t) buf[i] >> 24) buf[i] = (jint) (((uint32_t) buf[i] & 0xFF000000u) | ((uint32_t) color & 0xFFFFFFu));
    pixels(env, bitmap, buf, 0, 0, w, ht, 1);
    free(buf);
}

JNIEXPORT jstring JNICALL FN(primaryFallback)(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL FN(secondaryFallback)(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "");
}
