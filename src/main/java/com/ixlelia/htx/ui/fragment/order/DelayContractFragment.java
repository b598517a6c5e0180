/*
 * An order page that adds the new loan end date under the order number, reading it from the
 * serialized DelayVo passed as the "vo" argument.
 */
package com.ixlelia.htx.ui.fragment.order;

import com.ixlelia.htx.vo.DelayVo;

public class DelayContractFragment extends OrderPageFragment {

    @Override
    protected String getContent() {
        return super.getContent() + "\n延期至 " + ((DelayVo) getArguments().getSerializable("vo")).getLoanEndTime();
    }
}
