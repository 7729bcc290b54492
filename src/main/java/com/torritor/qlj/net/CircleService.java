package com.torritor.qlj.net;

/**
 * The space and circle endpoints behind CircleApi.
 */
public interface CircleService {
}
