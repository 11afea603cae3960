/*
 * Application object that sets up the process once: it runs the LitePal base setup, stores itself
 * as a static singleton, hands its context to ImageHelper, registers the Parse model subclasses,
 * connects Parse to its server and starts JPush.
 */
package com.dorsatra.manager.app;

import cn.jpush.android.api.JPushInterface;

import com.dorsatra.manager.model.Order;
import com.dorsatra.manager.model.OrderProduct;
import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.model.ProductCategory;
import com.dorsatra.manager.model.StoreGoods;
import com.dorsatra.manager.model.StoreMessage;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.util.ImageHelper;
import com.parse.Parse;
import com.parse.ParseACL;
import com.parse.ParseObject;
import com.parse.ParseUser;

import org.litepal.LitePalApplication;

public class MyApplication extends LitePalApplication {

    private static MyApplication instance;

    /**
     * Returns null until onCreate has run, so code that runs before the application starts gets
     * null.
     */
    public static MyApplication getInstance() {
        return instance;
    }

	@Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // ImageHelper keeps this context for its Picasso loads, so image loading only works once
        // this line has run.
        ImageHelper.init(this);

        // Parse requires these registrations before Parse.initialize; they make queries and create
        // calls return Store, Order and the other model types instead of plain ParseObject, which
        // the casts in those classes depend on.
        ParseObject.registerSubclass(Store.class);
        ParseObject.registerSubclass(StoreGoods.class);
        ParseObject.registerSubclass(Product.class);
        ParseObject.registerSubclass(ProductCategory.class);
        ParseObject.registerSubclass(OrderProduct.class);
        ParseObject.registerSubclass(Order.class);
        ParseObject.registerSubclass(StoreMessage.class);

        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId("PARSE_APP_ID")
                .clientKey("PARSE_CLIENT_KEY")
                .server("https://parse.app-backend.example/parse")
                .build()
        );

        if (ParseUser.getCurrentUser() != null) {
            ParseACL acl = new ParseACL(ParseUser.getCurrentUser());
            acl.setPublicReadAccess(true);
            acl.setPublicWriteAccess(true);
        }

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }
}
