/*
 * Stand-in for libhybridlink, the native side of HybridLink (com.norlalia.jni.ExternalFunctions).
 * It is not the real bonding engine: it keeps the service state the Kotlin side sets (enabled,
 * failover, gateway and server addresses, traffic counters, valid addresses), and gives each of the
 * Wi-Fi and cellular sockets a plain UDP socket. When Kotlin reports a network available, a thread
 * asks Kotlin to bind a new socket to that network, then delivers every datagram it receives to the
 * ByteArrayCallback. sendBytes* sends one datagram to the given IPv4 address and port.
 * The build compiles it with gcc into target/native/libhybridlink.so (see pom.xml).
 */
#include <jni.h>
#include <arpa/inet.h>
#include <errno.h>
#include <netinet/in.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

enum { WIFI = 0, CELL = 1 };
#define MAX_VALID 32

typedef struct {
    jobject bytes_cb, error_cb, bind_cb, traffic_cb;
    int fd;            /* socket handed to Kotlin for binding, -1 when none */
    int bound;         /* set when Kotlin reports the bound descriptor */
    int generation;    /* bumped on each availability change, ends older threads */
    jlong up, down;    /* bytes sent and received */
} sock_t;

static JavaVM *vm;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static sock_t socks[2] = {{0, 0, 0, 0, -1, 0, 0, 0, 0}, {0, 0, 0, 0, -1, 0, 0, 0, 0}};
static jobject ip_validator_cb;
static int enabled, failover, recording;
static jint gateway_ip, gateway_port, server_ip, server_port;
static struct { jint ip; jint port; } valid[MAX_VALID];
static int valid_count;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved) {
    (void) reserved;
    vm = jvm;
    return JNI_VERSION_1_6;
}

static void set_ref(JNIEnv *env, jobject *slot, jobject value) {
    pthread_mutex_lock(&lock);
    if (*slot) (*env)->DeleteGlobalRef(env, *slot);
    *slot = value ? (*env)->NewGlobalRef(env, value) : NULL;
    pthread_mutex_unlock(&lock);
}

/* Calls the callback in *slot; a local reference taken under the lock keeps it alive while
 * Kotlin replaces or removes the listener (set_ref) from another thread. */
static void call(JNIEnv *env, jobject *slot, const char *name, const char *sig, ...) {
    pthread_mutex_lock(&lock);
    jobject target = *slot ? (*env)->NewLocalRef(env, *slot) : NULL;
    pthread_mutex_unlock(&lock);
    if (!target) return;
    jclass cls = (*env)->GetObjectClass(env, target);
    jmethodID m = (*env)->GetMethodID(env, cls, name, sig);
    (*env)->DeleteLocalRef(env, cls);
    if (!m) { (*env)->ExceptionClear(env); (*env)->DeleteLocalRef(env, target); return; }
    va_list args;
    va_start(args, sig);
    (*env)->CallVoidMethodV(env, target, m, args);
    va_end(args);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionDescribe(env); (*env)->ExceptionClear(env); }
    (*env)->DeleteLocalRef(env, target);
}

static int is_valid(jint ip, jint port) {
    for (int i = 0; i < valid_count; i++)
        if (valid[i].ip == ip && valid[i].port == port) return 1;
    return 0;
}

typedef struct { int type; int generation; } thread_arg;
static thread_arg thread_args[2];

/* One socket's life: ask Kotlin to bind it, then receive until the network goes away. */
static void *socket_thread(void *p) {
    thread_arg arg = *(thread_arg *) p;
    sock_t *s = &socks[arg.type];
    JNIEnv *env;
    if ((*vm)->AttachCurrentThread(vm, (void **) &env, NULL) != JNI_OK) return NULL;
    usleep(100 * 1000); /* Kotlin records the network right after reporting it available */
    int fd = socket(AF_INET, SOCK_DGRAM, 0);
    pthread_mutex_lock(&lock);
    int current = s->generation == arg.generation;
    if (current) { s->fd = fd; s->bound = 0; }
    pthread_mutex_unlock(&lock);
    if (!current || fd < 0) {
        if (fd >= 0) close(fd);
        (*vm)->DetachCurrentThread(vm);
        return NULL;
    }
    call(env, &s->bind_cb, "onSocketBindRequestReceive", "(I)V", fd);
    struct sockaddr_in any = {0};
    any.sin_family = AF_INET;
    if (!s->bound || bind(s->fd, (struct sockaddr *) &any, sizeof any) != 0) {
        (*vm)->DetachCurrentThread(vm);
        return NULL;
    }
    call(env, &s->bind_cb, "onSocketAvailable", "()V");
    unsigned char buf[65536];
    for (;;) {
        struct sockaddr_in from;
        socklen_t len = sizeof from;
        ssize_t n = recvfrom(s->fd, buf, sizeof buf, 0, (struct sockaddr *) &from, &len);
        if (s->generation != arg.generation) break;
        if (n < 0) {
            if (errno == EINTR) continue;
            char message[128];
            snprintf(message, sizeof message, "recvfrom failed: %s", strerror(errno));
            jstring text = (*env)->NewStringUTF(env, message);
            call(env, &s->error_cb, "onReceive", "(Ljava/lang/String;I)V", text, (jint) errno);
            (*env)->DeleteLocalRef(env, text);
            break;
        }
        jint ip = (jint) ntohl(from.sin_addr.s_addr), port = ntohs(from.sin_port);
        pthread_mutex_lock(&lock);
        s->down += n;
        int accepted = arg.type == WIFI || is_valid(ip, port);
        pthread_mutex_unlock(&lock);
        if (!accepted) {
            jstring text = (*env)->NewStringUTF(env, inet_ntoa(from.sin_addr));
            call(env, &ip_validator_cb, "responseFromInvalidServer", "(Ljava/lang/String;I)V", text, port);
            (*env)->DeleteLocalRef(env, text);
            continue;
        }
        jbyteArray data = (*env)->NewByteArray(env, (jsize) n);
        (*env)->SetByteArrayRegion(env, data, 0, (jsize) n, (const jbyte *) buf);
        call(env, &s->bytes_cb, "onReceive", "([B)V", data);
        (*env)->DeleteLocalRef(env, data);
    }
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

static void network_available(int type) {
    pthread_mutex_lock(&lock);
    thread_args[type].type = type;
    thread_args[type].generation = ++socks[type].generation;
    pthread_mutex_unlock(&lock);
    pthread_t t;
    if (pthread_create(&t, NULL, socket_thread, &thread_args[type]) == 0) pthread_detach(t);
}

static void network_unavailable(int type) {
    pthread_mutex_lock(&lock);
    sock_t *s = &socks[type];
    s->generation++;
    if (s->fd >= 0) { shutdown(s->fd, SHUT_RDWR); close(s->fd); }
    s->fd = -1;
    s->bound = 0;
    pthread_mutex_unlock(&lock);
}

static void descriptor_available(JNIEnv *env, int type, jobject descriptor) {
    jclass cls = (*env)->GetObjectClass(env, descriptor);
    jfieldID field = (*env)->GetFieldID(env, cls, "descriptor", "I");
    int fd = field ? (*env)->GetIntField(env, descriptor, field) : -1;
    if (!field) (*env)->ExceptionClear(env);
    pthread_mutex_lock(&lock);
    if (fd >= 0 && fd != socks[type].fd && socks[type].fd >= 0) { dup2(fd, socks[type].fd); }
    socks[type].bound = socks[type].fd >= 0;
    pthread_mutex_unlock(&lock);
}

static jboolean send_bytes(JNIEnv *env, int type, jint ip, jint port, jbyteArray value) {
    jsize n = (*env)->GetArrayLength(env, value);
    jbyte *bytes = (*env)->GetByteArrayElements(env, value, NULL);
    struct sockaddr_in to = {0};
    to.sin_family = AF_INET;
    to.sin_addr.s_addr = htonl((uint32_t) ip);
    to.sin_port = htons((uint16_t) port);
    pthread_mutex_lock(&lock);
    int fd = socks[type].bound ? socks[type].fd : -1;
    ssize_t sent = fd >= 0 ? sendto(fd, bytes, (size_t) n, 0, (struct sockaddr *) &to, sizeof to) : -1;
    if (sent > 0) socks[type].up += sent;
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseByteArrayElements(env, value, bytes, JNI_ABORT);
    return sent == n ? JNI_TRUE : JNI_FALSE;
}

static jint socket_port(int type) {
    struct sockaddr_in addr;
    socklen_t len = sizeof addr;
    int fd = socks[type].fd;
    if (fd < 0 || getsockname(fd, (struct sockaddr *) &addr, &len) != 0) return -1;
    return ntohs(addr.sin_port);
}

#define FN(ret, name) JNIEXPORT ret JNICALL Java_com_norlalia_jni_ExternalFunctions_##name
#define CB "Lcom/norlalia/jni/callbacks/"

FN(void, prepareLogger)(JNIEnv *e, jclass c) { (void) e; (void) c; }
FN(void, createWifiThread)(JNIEnv *e, jclass c) { (void) e; (void) c; }
FN(void, createCellThread)(JNIEnv *e, jclass c) { (void) e; (void) c; }
FN(void, observeWifiCellThreads)(JNIEnv *e, jclass c) { (void) e; (void) c; }
FN(void, enableService)(JNIEnv *e, jclass c, jboolean f) { (void) e; (void) c; enabled = 1; failover = f; }
FN(void, disableService)(JNIEnv *e, jclass c) { (void) e; (void) c; enabled = 0; failover = 0; }
FN(void, setGatewayDetails)(JNIEnv *e, jclass c, jint ip, jint port) { (void) e; (void) c; gateway_ip = ip; gateway_port = port; }
FN(void, setServerDetails)(JNIEnv *e, jclass c, jint ip, jint port) { (void) e; (void) c; server_ip = ip; server_port = port; }
FN(void, prepareWifiCallbackListener)(JNIEnv *e, jclass c, jobject cb) { (void) c; set_ref(e, &socks[WIFI].bytes_cb, cb); }
FN(void, prepareCellCallbackListener)(JNIEnv *e, jclass c, jobject cb) { (void) c; set_ref(e, &socks[CELL].bytes_cb, cb); }
FN(void, prepareWifiErrorCallbackListener)(JNIEnv *e, jclass c, jobject cb) { (void) c; set_ref(e, &socks[WIFI].error_cb, cb); }
FN(void, prepareCellErrorCallbackListener)(JNIEnv *e, jclass c, jobject cb) { (void) c; set_ref(e, &socks[CELL].error_cb, cb); }
FN(void, prepareWifiBindCallbackListener)(JNIEnv *e, jclass c, jobject cb) { (void) c; set_ref(e, &socks[WIFI].bind_cb, cb); }
FN(void, prepareCellBindCallbackListener)(JNIEnv *e, jclass c, jobject cb) { (void) c; set_ref(e, &socks[CELL].bind_cb, cb); }
FN(void, removeWifiCallbackListener)(JNIEnv *e, jclass c) { (void) c; set_ref(e, &socks[WIFI].bytes_cb, NULL); }
FN(void, removeCellCallbackListener)(JNIEnv *e, jclass c) { (void) c; set_ref(e, &socks[CELL].bytes_cb, NULL); }
FN(void, updateWifiNetworkAvailable)(JNIEnv *e, jclass c) { (void) e; (void) c; network_available(WIFI); }
FN(void, updateCellNetworkAvailable)(JNIEnv *e, jclass c) { (void) e; (void) c; network_available(CELL); }
FN(void, updateWifiNetworkUnavailable)(JNIEnv *e, jclass c) { (void) e; (void) c; network_unavailable(WIFI); }
FN(void, updateCellNetworkUnavailable)(JNIEnv *e, jclass c) { (void) e; (void) c; network_unavailable(CELL); }
FN(void, updateNewWifiNetworkAvailable)(JNIEnv *e, jclass c, jobject fd) { (void) c; descriptor_available(e, WIFI, fd); }
FN(void, updateNewCellNetworkAvailable)(JNIEnv *e, jclass c, jobject fd) { (void) c; descriptor_available(e, CELL, fd); }
FN(jboolean, sendBytesCell)(JNIEnv *e, jclass c, jint type, jint ip, jint port, jbyteArray v) { (void) c; (void) type; return send_bytes(e, CELL, ip, port, v); }
FN(jboolean, sendBytesWifi)(JNIEnv *e, jclass c, jint type, jint ip, jint port, jbyteArray v) { (void) c; (void) type; return send_bytes(e, WIFI, ip, port, v); }
FN(void, prepareWifiTrafficCallbackListener)(JNIEnv *e, jclass c, jobject cb) { (void) c; set_ref(e, &socks[WIFI].traffic_cb, cb); }
FN(void, prepareCellTrafficCallbackListener)(JNIEnv *e, jclass c, jobject cb) { (void) c; set_ref(e, &socks[CELL].traffic_cb, cb); }
FN(void, removeCellTrafficCallbackListener)(JNIEnv *e, jclass c) { (void) c; set_ref(e, &socks[CELL].traffic_cb, NULL); }
FN(void, removeWifiTrafficCallbackListener)(JNIEnv *e, jclass c) { (void) c; set_ref(e, &socks[WIFI].traffic_cb, NULL); }
FN(void, prepareServerIpValidatorCallbackListener)(JNIEnv *e, jclass c, jobject cb) { (void) c; set_ref(e, &ip_validator_cb, cb); }

FN(jobject, getTrafficBytes)(JNIEnv *e, jclass c) {
    (void) c;
    jclass cls = (*e)->FindClass(e, "com/norlalia/jni/callbacks/TrafficBytes");
    if (!cls) return NULL;
    jmethodID init = (*e)->GetMethodID(e, cls, "<init>", "(JJJJ)V");
    pthread_mutex_lock(&lock);
    jlong wu = socks[WIFI].up, wd = socks[WIFI].down, cu = socks[CELL].up, cd = socks[CELL].down;
    pthread_mutex_unlock(&lock);
    return (*e)->NewObject(e, cls, init, wu, wd, cu, cd);
}

FN(void, setCellTrafficDown)(JNIEnv *e, jclass c, jlong v) { (void) e; (void) c; socks[CELL].down = v; }
FN(void, setCellTrafficUp)(JNIEnv *e, jclass c, jlong v) { (void) e; (void) c; socks[CELL].up = v; }
FN(jlong, getCellTrafficDown)(JNIEnv *e, jclass c, jboolean t) { (void) e; (void) c; (void) t; return socks[CELL].down; }
FN(jlong, getCellTrafficUp)(JNIEnv *e, jclass c, jboolean t) { (void) e; (void) c; (void) t; return socks[CELL].up; }
FN(void, setWifiTrafficDown)(JNIEnv *e, jclass c, jlong v) { (void) e; (void) c; socks[WIFI].down = v; }
FN(void, setWifiTrafficUp)(JNIEnv *e, jclass c, jlong v) { (void) e; (void) c; socks[WIFI].up = v; }
FN(jlong, getWifiTrafficDown)(JNIEnv *e, jclass c, jboolean t) { (void) e; (void) c; (void) t; return socks[WIFI].down; }
FN(jlong, getWifiTrafficUp)(JNIEnv *e, jclass c, jboolean t) { (void) e; (void) c; (void) t; return socks[WIFI].up; }

/* list: java.util.List of kotlin.Pair<String, Int> ("a.b.c.d", port) */
FN(void, updateValidIpList)(JNIEnv *e, jclass c, jobject list) {
    (void) c;
    jclass listCls = (*e)->FindClass(e, "java/util/List");
    jclass pairCls = (*e)->FindClass(e, "kotlin/Pair");
    jclass intCls = (*e)->FindClass(e, "java/lang/Integer");
    jmethodID size = (*e)->GetMethodID(e, listCls, "size", "()I");
    jmethodID get = (*e)->GetMethodID(e, listCls, "get", "(I)Ljava/lang/Object;");
    jmethodID first = (*e)->GetMethodID(e, pairCls, "getFirst", "()Ljava/lang/Object;");
    jmethodID second = (*e)->GetMethodID(e, pairCls, "getSecond", "()Ljava/lang/Object;");
    jmethodID intValue = (*e)->GetMethodID(e, intCls, "intValue", "()I");
    jint n = (*e)->CallIntMethod(e, list, size);
    pthread_mutex_lock(&lock);
    valid_count = 0;
    for (jint i = 0; i < n && valid_count < MAX_VALID; i++) {
        jobject pair = (*e)->CallObjectMethod(e, list, get, i);
        jstring ip = (jstring) (*e)->CallObjectMethod(e, pair, first);
        jobject port = (*e)->CallObjectMethod(e, pair, second);
        const char *text = (*e)->GetStringUTFChars(e, ip, NULL);
        struct in_addr addr;
        if (inet_aton(text, &addr)) {
            valid[valid_count].ip = (jint) ntohl(addr.s_addr);
            valid[valid_count].port = (*e)->CallIntMethod(e, port, intValue);
            valid_count++;
        }
        (*e)->ReleaseStringUTFChars(e, ip, text);
        (*e)->DeleteLocalRef(e, pair);
        (*e)->DeleteLocalRef(e, ip);
        (*e)->DeleteLocalRef(e, port);
    }
    pthread_mutex_unlock(&lock);
}

FN(jint, getWifiSockPort)(JNIEnv *e, jclass c) { (void) e; (void) c; return socket_port(WIFI); }
FN(jint, getCellSockPort)(JNIEnv *e, jclass c) { (void) e; (void) c; return socket_port(CELL); }
FN(void, recordTraffic)(JNIEnv *e, jclass c) { (void) e; (void) c; recording = 1; }
FN(void, stopRecordingTraffic)(JNIEnv *e, jclass c) { (void) e; (void) c; recording = 0; }
