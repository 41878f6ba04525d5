/*
 * Around advice for every method marked @CheckLogin. It reads the login state once, and opens the
 * login screen when the user is logged out and the annotation's needToLogin is true. The marked
 * method runs only when the user is logged in; otherwise the call returns null without running it.
 * Exceptions from the lookup and from the method are printed and swallowed, so callers also get
 * null when the method throws.
 */
package com.quaronia.main.login.visitor;

import com.quaronia.utils.Log;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class AspectJCheckIsLogin {
    public static final String TAG = "AspectJCheckIsLogin";
    private static final AspectJCheckIsLogin ajc$perSingletonInstance = new AspectJCheckIsLogin();

    /** The one instance of this singleton aspect; the woven callers hand their join points to it. */
    public static AspectJCheckIsLogin aspectOf() {
        return ajc$perSingletonInstance;
    }

    @Pointcut("execution(@com.quaronia.main.login.visitor.CheckLogin * *(..))")
    public void executePointcut() {
    }

    @Around("executePointcut()")
    public Object waveJoinPoint(ProceedingJoinPoint joinPoint) {
        Object joinPointResult=null;
        // This value is read first, so the redirect and the proceed decision both use the same
        // login state.
        boolean isLogin=VisitorUtils.isLogin();
        Log.i(TAG,"---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
            // 拿到属于自己的类
            Class<?> aClass = methodSignature.getDeclaringType();
            // 拿到方法
            Method method = methodSignature.getMethod();
            Log.i(TAG,"method=" + method);
            // 拿到要切入的方法注解
            CheckLogin annotation = method.getAnnotation(CheckLogin.class);
            // Without the annotation only the redirect is skipped; the proceed check below still
            // applies.
            if (annotation != null) {
                Log.i(TAG,"className:" + (aClass != null ? aClass.getName() : "") + ",CheckLogin(" + annotation.desc() + ", " + annotation.needToLogin() + ") ");
                if(!isLogin){
                    if(annotation.needToLogin()){
                        VisitorUtils.toLogin();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if( isLogin){
            try {
                joinPointResult = joinPoint.proceed();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG,"---- checkLogin waveJoinPoint end ---");
        return joinPointResult;
    }
}
