/*
 * Receives the Chapter whose search icon was tapped in a JywNodeHolder.
 */
package com.renletix.xixuetang.ui.holder;

import com.renletix.xixuetang.model.Chapter;

public interface JywHolderOnClickListener {
    void onClick(Chapter chapter);
}
