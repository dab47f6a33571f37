/*
 * Stands in for the missing native library napi (libnapi.so), which unnamed.ApiClient loads with
 * System.loadLibrary("napi"). It backs the native methods of com.norvitix.libnapi:
 * ORApiConfig (API settings), ORSigner (signatures) and ORRequest.getApiData (HTTP GET).
 *
 * System properties read:
 *   api.host           the API host, the app's one host setting (default https://android.api.ph.foodguide.example);
 *                      the token URL is api.host + /api/api.htm
 *   napi.apiKey        API key sent with the token request (default empty)
 *   napi.appSignature  app signature, the secret in every signature (default empty)
 *
 * Signatures are lower-case hex SHA-1:
 *   sign(text)                 SHA-1(appSignature + text)
 *   signPostParams({k1,v1,..}) SHA-1(appSignature + k1 + v1 + k2 + v2 ...), pairs sorted by key
 *                              (equal keys keep their order); strings as UTF-8 bytes
 *   computeHash(text)          SHA-1(text)
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <stdio.h>
#include <unistd.h>
#include <netdb.h>
#include <sys/socket.h>
#include <sys/time.h>

#define DEFAULT_HOST "https://android.api.ph.foodguide.example"

/* SHA-1 (FIPS 180-4) */

typedef struct {
	uint32_t h[5];
	uint64_t len;
	unsigned char buf[64];
	int n;
} Sha1;

#define ROL(x, c) (((x) << (c)) | ((x) >> (32 - (c))))

static void sha1_block(Sha1 *s, const unsigned char *p) {
	uint32_t w[80], a, b, c, d, e, f, k, t;
	int i;
	for (i = 0; i < 16; i++) {
		w[i] = (uint32_t) p[4 * i] << 24 | (uint32_t) p[4 * i + 1] << 16 | (uint32_t) p[4 * i + 2] << 8 | p[4 * i + 3];
	}
	for (i = 16; i < 80; i++) {
		w[i] = ROL(w[i - 3] ^ w[i - 8] ^ w[i - 14] ^ w[i - 16], 1);
	}
	a = s->h[0]; b = s->h[1]; c = s->h[2]; d = s->h[3]; e = s->h[4];
	for (i = 0; i < 80; i++) {
		if (i < 20) {
			f = (b & c) | (~b & d); k = 0x5A827999;
		} else if (i < 40) {
			f = b ^ c ^ d; k = 0x6ED9EBA1;
		} else if (i < 60) {
			f = (b & c) | (b & d) | (c & d); k = 0x8F1BBCDC;
		} else {
			f = b ^ c ^ d; k = 0xCA62C1D6;
		}
		t = ROL(a, 5) + f + e + k + w[i];
		e = d; d = c; c = ROL(b, 30); b = a; a = t;
	}
	s->h[0] += a; s->h[1] += b; s->h[2] += c; s->h[3] += d; s->h[4] += e;
}

static void sha1_init(Sha1 *s) {
	s->h[0] = 0x67452301; s->h[1] = 0xEFCDAB89; s->h[2] = 0x98BADCFE;
	s->h[3] = 0x10325476; s->h[4] = 0xC3D2E1F0;
	s->len = 0;
	s->n = 0;
}

static void sha1_update(Sha1 *s, const unsigned char *p, size_t n) {
	s->len += n;
	while (n-- > 0) {
		s->buf[s->n++] = *p++;
		if (s->n == 64) {
			sha1_block(s, s->buf);
			s->n = 0;
		}
	}
}

static void sha1_hex(Sha1 *s, char *out) {
	uint64_t bits = s->len * 8;
	unsigned char pad = 0x80, len[8];
	int i;
	sha1_update(s, &pad, 1);
	pad = 0;
	while (s->n != 56) {
		sha1_update(s, &pad, 1);
	}
	for (i = 0; i < 8; i++) {
		len[i] = (unsigned char) (bits >> (56 - 8 * i));
	}
	sha1_update(s, len, 8);
	for (i = 0; i < 20; i++) {
		sprintf(out + 2 * i, "%02x", (unsigned) (s->h[i / 4] >> (24 - 8 * (i % 4))) & 0xff);
	}
}

/* Java helpers */

static jstring property(JNIEnv *env, const char *name, const char *def) {
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, def));
	return (*env)->ExceptionCheck(env) ? NULL : value;
}

/* The UTF-8 bytes of a String (String.getBytes("UTF-8")); null for null */
static jbyteArray utf8(JNIEnv *env, jstring str) {
	jbyteArray bytes;
	jclass cls;
	jmethodID get;
	if (str == NULL) {
		return NULL;
	}
	cls = (*env)->FindClass(env, "java/lang/String");
	get = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
	bytes = (jbyteArray) (*env)->CallObjectMethod(env, str, get, (*env)->NewStringUTF(env, "UTF-8"));
	return (*env)->ExceptionCheck(env) ? NULL : bytes;
}

static void hash_bytes(JNIEnv *env, Sha1 *s, jbyteArray bytes) {
	jbyte *p;
	if (bytes == NULL) {
		return;
	}
	p = (*env)->GetByteArrayElements(env, bytes, NULL);
	sha1_update(s, (const unsigned char *) p, (*env)->GetArrayLength(env, bytes));
	(*env)->ReleaseByteArrayElements(env, bytes, p, JNI_ABORT);
}

static void hash_string(JNIEnv *env, Sha1 *s, jstring str) {
	jbyteArray bytes = utf8(env, str);
	hash_bytes(env, s, bytes);
	if (bytes != NULL) {
		(*env)->DeleteLocalRef(env, bytes);
	}
}

static jstring hex_result(JNIEnv *env, Sha1 *s) {
	char hex[41];
	sha1_hex(s, hex);
	return (*env)->NewStringUTF(env, hex);
}

static void start_signature(JNIEnv *env, Sha1 *s) {
	sha1_init(s);
	hash_string(env, s, property(env, "napi.appSignature", ""));
}

/* ORApiConfig */

JNIEXPORT jstring JNICALL Java_com_norvitix_libnapi_security_ORApiConfig_apiHost(JNIEnv *env, jclass cls) {
	jstring host = property(env, "api.host", DEFAULT_HOST);
	const char *chars;
	char url[1024];
	if (host == NULL) {
		return NULL;
	}
	chars = (*env)->GetStringUTFChars(env, host, NULL);
	snprintf(url, sizeof url, "%s/api/api.htm", chars);
	(*env)->ReleaseStringUTFChars(env, host, chars);
	return (*env)->NewStringUTF(env, url);
}

JNIEXPORT jstring JNICALL Java_com_norvitix_libnapi_security_ORApiConfig_apiKey(JNIEnv *env, jclass cls) {
	return property(env, "napi.apiKey", "");
}

JNIEXPORT jstring JNICALL Java_com_norvitix_libnapi_security_ORApiConfig_appSignature(JNIEnv *env, jclass cls) {
	return property(env, "napi.appSignature", "");
}

/* The values ApiClient's common params send */

JNIEXPORT jstring JNICALL Java_com_norvitix_libnapi_security_ORApiConfig_apiVersion(JNIEnv *env, jclass cls) {
	return (*env)->NewStringUTF(env, "401");
}

JNIEXPORT jstring JNICALL Java_com_norvitix_libnapi_security_ORApiConfig_appVersion(JNIEnv *env, jclass cls) {
	return (*env)->NewStringUTF(env, "3.1.0");
}

JNIEXPORT jstring JNICALL Java_com_norvitix_libnapi_security_ORApiConfig_appType(JNIEnv *env, jclass cls) {
	return (*env)->NewStringUTF(env, "orapp2013androidv3ph");
}

/* ORSigner */

JNIEXPORT jstring JNICALL Java_com_norvitix_libnapi_signer_ORSigner_sign(JNIEnv *env, jclass cls, jstring params) {
	Sha1 s;
	start_signature(env, &s);
	hash_string(env, &s, params);
	return hex_result(env, &s);
}

JNIEXPORT jstring JNICALL Java_com_norvitix_libnapi_signer_ORSigner_computeHash(JNIEnv *env, jclass cls, jstring params) {
	Sha1 s;
	sha1_init(&s);
	hash_string(env, &s, params);
	return hex_result(env, &s);
}

typedef struct {
	jbyteArray key, value;
	unsigned char *k;
	jsize klen, index;
} Pair;

static int compare_pairs(const void *x, const void *y) {
	const Pair *a = x, *b = y;
	jsize n = a->klen < b->klen ? a->klen : b->klen;
	int c = memcmp(a->k, b->k, n);
	if (c == 0) {
		c = a->klen != b->klen ? (a->klen < b->klen ? -1 : 1) : a->index - b->index;
	}
	return c;
}

JNIEXPORT jstring JNICALL Java_com_norvitix_libnapi_signer_ORSigner_signPostParams(JNIEnv *env, jclass cls, jobjectArray params) {
	Sha1 s;
	jsize count = params == NULL ? 0 : (*env)->GetArrayLength(env, params) / 2, i;
	Pair *pairs = calloc(count + 1, sizeof(Pair));

	(*env)->PushLocalFrame(env, 8 * count + 16);
	for (i = 0; i < count; i++) {
		pairs[i].key = utf8(env, (jstring) (*env)->GetObjectArrayElement(env, params, 2 * i));
		pairs[i].value = utf8(env, (jstring) (*env)->GetObjectArrayElement(env, params, 2 * i + 1));
		pairs[i].klen = pairs[i].key == NULL ? 0 : (*env)->GetArrayLength(env, pairs[i].key);
		pairs[i].k = malloc(pairs[i].klen + 1);
		if (pairs[i].key != NULL) {
			(*env)->GetByteArrayRegion(env, pairs[i].key, 0, pairs[i].klen, (jbyte *) pairs[i].k);
		}
		pairs[i].index = i;
	}
	qsort(pairs, count, sizeof(Pair), compare_pairs);

	start_signature(env, &s);
	for (i = 0; i < count; i++) {
		hash_bytes(env, &s, pairs[i].key);
		hash_bytes(env, &s, pairs[i].value);
		free(pairs[i].k);
	}
	free(pairs);
	return (jstring) (*env)->PopLocalFrame(env, hex_result(env, &s));
}

/* ORRequest.getApiData: HTTP/1.0 GET of a plain http:// URL; the body on status 200, else null */

JNIEXPORT jstring JNICALL Java_com_norvitix_libnapi_request_ORRequest_getApiData(JNIEnv *env, jclass cls, jstring jurl, jint timeout) {
	const char *chars;
	char *url, *host, *path, *port = "80", *colon, *request, *data = NULL, *body;
	size_t size = 0, cap = 0;
	ssize_t n;
	int fd = -1;
	struct addrinfo hints, *addrs = NULL, *a;
	struct timeval tv;
	jstring result = NULL;

	if (jurl == NULL) {
		return NULL;
	}
	chars = (*env)->GetStringUTFChars(env, jurl, NULL);
	url = strdup(chars);
	(*env)->ReleaseStringUTFChars(env, jurl, chars);
	request = malloc(strlen(url) * 2 + 64);

	if (strncasecmp(url, "http://", 7) != 0) {
		goto done;
	}
	host = url + 7;
	path = strchr(host, '/');
	colon = strchr(host, ':');
	if (colon != NULL && path != NULL && colon > path) {
		colon = NULL;
	}
	sprintf(request, "GET %s HTTP/1.0\r\nHost: %.*s\r\nConnection: close\r\n\r\n",
			path != NULL ? path : "/", path != NULL ? (int) (path - host) : (int) strlen(host), host);
	if (path != NULL) {
		*path = '\0';
	}
	if (colon != NULL) {
		*colon = '\0';
		port = colon + 1;
	}

	memset(&hints, 0, sizeof(hints));
	hints.ai_family = AF_UNSPEC;
	hints.ai_socktype = SOCK_STREAM;
	if (getaddrinfo(host, port, &hints, &addrs) != 0) {
		goto done;
	}
	tv.tv_sec = timeout > 0 ? timeout : 30;
	tv.tv_usec = 0;
	for (a = addrs; a != NULL; a = a->ai_next) {
		fd = socket(a->ai_family, a->ai_socktype, a->ai_protocol);
		if (fd < 0) {
			continue;
		}
		setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof(tv));
		setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof(tv));
		if (connect(fd, a->ai_addr, a->ai_addrlen) == 0) {
			break;
		}
		close(fd);
		fd = -1;
	}
	if (fd < 0 || send(fd, request, strlen(request), MSG_NOSIGNAL) != (ssize_t) strlen(request)) {
		goto done;
	}

	for (;;) {
		if (cap - size < 4096) {
			cap = cap * 2 + 8192;
			data = realloc(data, cap + 1);
		}
		n = recv(fd, data + size, cap - size, 0);
		if (n < 0) {
			goto done;
		}
		if (n == 0) {
			break;
		}
		size += n;
	}
	data[size] = '\0';

	/* "HTTP/1.x 200 ..." then the headers, then the body */
	body = strstr(data, "\r\n\r\n");
	if (body != NULL && strncmp(data, "HTTP/1.", 7) == 0 && strncmp(data + 8, " 200", 4) == 0) {
		jsize len = (jsize) (size - (body + 4 - data));
		jbyteArray bytes = (*env)->NewByteArray(env, len);
		jclass string = (*env)->FindClass(env, "java/lang/String");
		jmethodID init = (*env)->GetMethodID(env, string, "<init>", "([BLjava/lang/String;)V");
		(*env)->SetByteArrayRegion(env, bytes, 0, len, (const jbyte *) (body + 4));
		result = (jstring) (*env)->NewObject(env, string, init, bytes, (*env)->NewStringUTF(env, "UTF-8"));
	}

done:
	if (fd >= 0) {
		close(fd);
	}
	if (addrs != NULL) {
		freeaddrinfo(addrs);
	}
	free(data);
	free(request);
	free(url);
	return result;
}
