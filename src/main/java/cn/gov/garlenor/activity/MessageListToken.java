/*
 * Captures the generic type List<Message> so a JSON parser can read it through getType; the stored
 * owner callback is not read in this class.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.Message;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class MessageListToken extends TypeToken<List<Message>> {
    final MessageListCallback owner;

    MessageListToken(MessageListCallback owner) {
        super();
        this.owner = owner;
    }
}
