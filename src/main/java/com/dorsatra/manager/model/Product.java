/*
 * Parse-backed product record stored as OPProduct, which reads its title, images, cost and a
 * specification from its JSON info field. enabled and quantity are plain Java fields kept only on
 * this instance and are never put into the Parse object, so saving the product does not store
 * them.
 */
package com.dorsatra.manager.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@ParseClassName("OPProduct")
public class Product extends ParseObject {

    public Product() {
    }

    public String getTitle() {
        return getString("title");
    }

    public static ParseQuery<Product> query() {
        return new ParseQuery<>("OPProduct");
    }


    public String getFirstImage() {
    	// Returns the first entry of the images list, or an empty string when that list is missing
    	// or empty.
    	List<String> images = this.getList("images");
    	if(images != null && images.size() > 0) {
    		return images.get(0);
    	} else {
    		return "";
    	}
    }
    
    public String getSpecification() {
    	String specification = "";
    	// A missing info object and a missing specification key both yield an empty string:
    	// getString throws on the absent key, and the catch swallows the exception.
    	try {
			JSONObject info = getJSONObject("info");
			if (info != null) {
				specification = info.getString("规格");
			}
    	} catch (JSONException e) {
		}
    	return specification;
    }
    
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getCost() {
        return (float) getDouble("cost");
    }

    private boolean enabled;

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    private int quantity;
}
