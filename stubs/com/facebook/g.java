// Stand-in for the Facebook SDK's FacebookCallback, under its obfuscated name.
package com.facebook;

public interface g<T> {

    void a(T result);

    void a();

    void a(i error);
}
