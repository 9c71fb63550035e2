package com.aldanor.question.base.baserx;

import e.b_2;
import e.j.d.a_2;
import e.r.e_2;

public class RxSchedulers {
    /**
     * Applies the same two scheduling calls used at the end of handleResult.
     */
    public static <T> b_2.m0<T, T> io_main() {
        return new b_2.m0<T, T>() {
            @Override
            public b_2<T> call(b_2<T> observable) {
                return observable.d(e_2.c())
                        .a(a_2.a());

            }
        };
    }
}
