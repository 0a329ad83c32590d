// Stands in for Firebase encoders @Protobuf (the protobuf field number of a getter).
package com.google.firebase.encoders.proto;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Protobuf {
    int tag();
}
