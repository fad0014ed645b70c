// Stand-in for ARouter's ISyringe (com.alibaba:arouter-api): the interface of the generated
// `<Class>$$ARouter$$Autowired` injectors that ARouter.inject(Object) runs.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
