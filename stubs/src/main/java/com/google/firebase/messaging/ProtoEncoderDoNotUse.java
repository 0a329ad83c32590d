// Stands in for Firebase Messaging's ProtoEncoderDoNotUse: protobuf encoding of @Protobuf getters.
package com.google.firebase.messaging;

import com.google.firebase.encoders.annotations.Encodable;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class ProtoEncoderDoNotUse {
    private ProtoEncoderDoNotUse() {
    }

    public static byte[] encode(Object value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            encode(value, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Writes each getter with a @Protobuf tag: strings, integers and booleans, other objects as nested messages. */
    public static void encode(Object value, OutputStream out) throws IOException {
        List<Method> getters = new ArrayList<>();
        for (Method method : value.getClass().getMethods()) {
            if (method.getParameterCount() == 0 && method.isAnnotationPresent(Protobuf.class)
                    && !method.isAnnotationPresent(Encodable.Ignore.class)) {
                getters.add(method);
            }
        }
        getters.sort(Comparator.comparingInt(m -> m.getAnnotation(Protobuf.class).tag()));
        for (Method getter : getters) {
            Object field;
            try {
                field = getter.invoke(value);
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
            int tag = getter.getAnnotation(Protobuf.class).tag();
            if (field == null) continue;
            // A Float or Double is cut to its whole part by longValue and written as a varint.
            // Protobuf uses the fixed 32-bit or 64-bit wire types for these, so a value of 2.5
            // arrives as 2.
            if (field instanceof Number || field instanceof Boolean) {
                long number = field instanceof Boolean ? ((Boolean) field ? 1 : 0) : ((Number) field).longValue();
                if (number == 0) continue;
                writeVarint(out, (long) tag << 3);
                writeVarint(out, number);
            } else {
                byte[] bytes = field instanceof String
                        ? ((String) field).getBytes(StandardCharsets.UTF_8) : encode(field);
                if (field instanceof String && bytes.length == 0) continue;
                writeVarint(out, ((long) tag << 3) | 2);
                writeVarint(out, bytes.length);
                out.write(bytes);
            }
        }
    }

    private static void writeVarint(OutputStream out, long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
