/*
 * Answer whose data is a single Integer count, null when the key is absent.
 */
package com.mellato.yuhuang.mvp.model.identify;

import com.mellato.yuhuang.mvp.model.base.BaseResponeBean;

public class AuthenReportNumBean extends BaseResponeBean<Integer> {
}
