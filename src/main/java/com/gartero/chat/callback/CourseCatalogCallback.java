/*
 * Reports a click in the course catalog by page and item position.
 */
package com.gartero.chat.callback;

public interface CourseCatalogCallback {
    void onCourseCatalogClickEvent(int pagePosition, int itemPosition);
}
