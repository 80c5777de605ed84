/*
 * Starts the product detail screen with the goods id under "goodsId" and an int type under "type".
 */
package com.mellato.yuhuang.mvp.home.activity;

import android.content.Context;
import android.content.Intent;

import com.mellato.yuhuang.base.PlainActivity;

public class ProduceDetailActivity extends PlainActivity {

    public static void open(Context context, String goodsId, int type) {
        Intent intent = new Intent(context, ProduceDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
