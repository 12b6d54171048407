/*
 * Callback through which a node row reports which ITiKuNode the user acted on.
 */
package com.renletix.xixuetang.ui.holder.tiku;

import com.renletix.xixuetang.model.tiku.ITiKuNode;

public interface TiKuHolderOnClickListener {
    public void onClick(ITiKuNode tiKuNode);
}
