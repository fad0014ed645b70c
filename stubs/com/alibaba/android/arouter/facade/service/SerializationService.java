// Stand-in for ARouter's SerializationService (com.alibaba:arouter-api). The app's injectors only
// look it up by type (ARouter.getInstance().navigation(SerializationService.class)); no
// implementation is registered, so the look-up answers null.
package com.alibaba.android.arouter.facade.service;

public interface SerializationService {
}
