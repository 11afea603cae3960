// Stand-in for the app backend's cloud code: the functions the app calls through ParseCloud.
// Each answers a text that its caller shows or ignores, or fails with a Parse error whose message
// the caller shows.
//
//   sendSMS {mobile, send_type}                -> "验证码已发送"
//       Text messaging is not here: the 6-digit code it would text is kept in class SMSCode
//       {mobile, code, sendType} (master key only) and read back at GET
//       http://parse.app-backend.example/sms/<mobile> (server.js).
//   validateSMSCode {mobile, sms_code, code_type} -> "验证成功"
//       The last code sent to mobile, sent no more than CODE_LIFETIME_MS ago and not yet verified,
//       must equal sms_code; it is then marked verified.
//   changeUserPassword {mobile, newPassword}    -> "密码修改成功"
//       Needs a code for mobile verified no more than CHANGE_WINDOW_MS ago (used up here); sets the
//       password of the user whose username (or mobile) is mobile.
//   ReDealOldUserPassChange {mobile, realPassword} -> "ok"
//       Called by an old user just logged in with the digest password MD5-hex(realPassword + token)
//       of its PYOldUsers row {user_mobile, token}: sets the password to realPassword and removes
//       the PYOldUsers row, so the next login goes with the password as typed.
//
// A store visit (class KDTouristLog {store, user, time}) saved without a time gets the save time.
// A product (class OPProduct) saved without a saleCount has sold none: saleCount 0, so that in a
// query sorted by saleCount, best first, it comes after the products that sold (PostgreSQL would
// put a missing value first in a descending order).

'use strict';

const crypto = require('crypto');

const CODE_LIFETIME_MS = 10 * 60 * 1000;
const CHANGE_WINDOW_MS = 30 * 60 * 1000;

function fail(message) {
  return new Parse.Error(Parse.Error.SCRIPT_FAILED, message);
}

function required(request, name) {
  const value = request.params[name];
  if (value === undefined || value === null || String(value) === '') {
    throw fail(name + ' missing');
  }
  return String(value);
}

async function userByMobile(mobile) {
  const byUsername = new Parse.Query(Parse.User).equalTo('username', mobile);
  const byMobile = new Parse.Query(Parse.User).equalTo('mobile', mobile);
  return Parse.Query.or(byUsername, byMobile).first({ useMasterKey: true });
}

function isUserOf(user, mobile) {
  return user.get('username') === mobile || user.get('mobile') === mobile;
}

Parse.Cloud.define('sendSMS', async (request) => {
  const mobile = required(request, 'mobile');
  const code = String(crypto.randomInt(0, 1000000)).padStart(6, '0');
  const row = new Parse.Object('SMSCode');
  row.set('mobile', mobile);
  row.set('code', code);
  row.set('sendType', String(request.params.send_type || ''));
  await row.save(null, { useMasterKey: true });
  return '验证码已发送';
});

Parse.Cloud.define('validateSMSCode', async (request) => {
  const mobile = required(request, 'mobile');
  const smsCode = required(request, 'sms_code');
  const query = new Parse.Query('SMSCode');
  query.equalTo('mobile', mobile);
  query.descending('createdAt');
  const row = await query.first({ useMasterKey: true });
  if (!row || row.get('verifiedAt') || Date.now() - row.createdAt.getTime() > CODE_LIFETIME_MS) {
    throw fail('验证码已失效，请重新获取');
  }
  if (row.get('code') !== smsCode) {
    throw fail('验证码错误');
  }
  row.set('verifiedAt', new Date());
  await row.save(null, { useMasterKey: true });
  return '验证成功';
});

Parse.Cloud.define('changeUserPassword', async (request) => {
  const mobile = required(request, 'mobile');
  const newPassword = required(request, 'newPassword');
  const query = new Parse.Query('SMSCode');
  query.equalTo('mobile', mobile);
  query.exists('verifiedAt');
  query.doesNotExist('usedAt');
  query.greaterThan('verifiedAt', new Date(Date.now() - CHANGE_WINDOW_MS));
  query.descending('verifiedAt');
  const code = await query.first({ useMasterKey: true });
  if (!code) {
    throw fail('请先验证手机号');
  }
  const user = await userByMobile(mobile);
  if (!user) {
    throw fail('用户不存在');
  }
  user.setPassword(newPassword);
  await user.save(null, { useMasterKey: true });
  code.set('usedAt', new Date());
  await code.save(null, { useMasterKey: true });
  return '密码修改成功';
});

Parse.Cloud.define('ReDealOldUserPassChange', async (request) => {
  const mobile = required(request, 'mobile');
  const realPassword = required(request, 'realPassword');
  if (!request.user || !isUserOf(request.user, mobile)) {
    throw new Parse.Error(Parse.Error.OPERATION_FORBIDDEN, 'login as ' + mobile + ' first');
  }
  const oldUsers = await new Parse.Query('PYOldUsers').equalTo('user_mobile', mobile).findAll({ useMasterKey: true });
  if (oldUsers.length === 0) {
    throw fail('not an old user');
  }
  const user = await new Parse.Query(Parse.User).get(request.user.id, { useMasterKey: true });
  user.setPassword(realPassword);
  await user.save(null, { useMasterKey: true });
  await Parse.Object.destroyAll(oldUsers, { useMasterKey: true });
  return 'ok';
});

Parse.Cloud.beforeSave('KDTouristLog', (request) => {
  if (!request.object.get('time')) {
    request.object.set('time', new Date());
  }
});

Parse.Cloud.beforeSave('OPProduct', (request) => {
  if (request.object.get('saleCount') === undefined) {
    request.object.set('saleCount', 0);
  }
});
