// Stand-in for the app's backend servers, which are not here. One express server on one port
// (BACKEND_PORT, 8877) answers for every host the app names; the JVM reaches it as its HTTP and
// HTTPS proxy (-Dhttp.proxyHost/-Dhttp.proxyPort, -Dhttps.proxyHost/-Dhttps.proxyPort). A plain
// request line carries the absolute URL; an https URL comes as "CONNECT host:443", whose socket
// goes to an in-process TLS server of the same express app, with the certificate that start.sh
// made in $BACKEND_STATE/tls for the app's own hosts (its CA in tls/truststore.p12 for the JVM).
// Either way the host tells the services apart. Started by start.sh beside this file.
//
//   parse.app-backend.example/parse     Parse Server 9 on PostgreSQL: appId PARSE_APP_ID,
//                                       clientKey PARSE_CLIENT_KEY, masterKey PARSE_MASTER_KEY;
//                                       cloud code in cloud/main.js. Also reached as
//                                       http://127.0.0.1:8877/parse (master key from localhost only).
//                                       Over plain HTTP only with the master key (the tests' REST
//                                       calls); the app's requests come over TLS.
//   parse.app-backend.example/sms/<mobile>
//                                       GET: the last code that sendSMS would have texted to <mobile>,
//                                       as plain text (404 when none). Kept in class SMSCode
//                                       {mobile, code, sendType, verifiedAt, usedAt}, master key only.
//   parse.store.example/parse/functions/{todayTradeDetail,getLastFiveDayTradeLog,monthTouristLog}
//                                       POST form (storeId[, page]) over TLS (else 403) with header
//                                       X-Parse-Application-Id: YOUR_APP_ID (else 401); they read
//                                       with the server's own rights. Figures from
//                                       OPOrder (paid: payment set, payDate in the day; income is
//                                       payPrice - cost) and KDTouristLog {store, user, time} (one row
//                                       a visit; time is the save time when not given).
//   rest.app-backend.example/token      GET with headers X-Access-Code: ACCESS_CODE_PLACEHOLDER and
//                                       X-Access-Key: ACCESS_KEY_PLACEHOLDER:
//                                       {"code":200,"results":["<upload token>"]} (else 401,
//                                       {"code":401,"error":...}). A token is good for an hour.
//   upload.app-backend.example/         POST multipart/form-data: fields token, key (optional: when
//                                       absent the key is the file's hash) and file.
//                                       200 {"key":"<key>","hash":"<sha1 hex of the file>"};
//                                       401 {"error":"invalid token"}; 400 {"error":...}.
//   cdn.app-backend.example/<key>       GET: the bytes uploaded under <key> (404 when none).
//   api.kdniao.cc/Ebusiness/EbusinessOrderHandle.aspx
//                                       POST form RequestData, EBusinessID (YOUR_EBUSINESS_ID),
//                                       RequestType (1002), DataSign, DataType. DataSign is Base64 of
//                                       the MD5 of RequestData followed by the key YOUR_KDNIAO_API_KEY
//                                       (MD5 as lowercase hex text). Answers
//                                       {"Success":true,"ShipperCode","LogisticCode","entries":[{"name","value"}]}
//                                       from class ExpressTrace {shipperCode, logisticCode, entries}.
//   h5.app-backend.example/{home/<storeId>,invitation?params=<storeId>,level,team,income,deposit}
//                                       the pages WebActivity opens, as plain HTML.

'use strict';

const crypto = require('crypto');
const fs = require('fs');
const http = require('http');
const https = require('https');
const path = require('path');

const PORT = parseInt(process.env.BACKEND_PORT || '8877', 10);
const DATABASE_URI = process.env.DATABASE_URI || 'postgres://postgres@127.0.0.1:8878/appbackend';
const STATE_DIR = process.env.BACKEND_STATE || '/var/tmp/app-backend';
const UPLOAD_DIR = path.join(STATE_DIR, 'uploads');
const TLS_DIR = path.join(STATE_DIR, 'tls');
// Parse Server's log files go with the rest of the state, not into the working folder
process.env.PARSE_SERVER_LOGS_FOLDER = process.env.PARSE_SERVER_LOGS_FOLDER || path.join(STATE_DIR, 'logs');

const express = require('express');
const Busboy = require('@fastify/busboy');
const { ParseServer } = require('parse-server');
const Parse = require('parse/node');

const APP_ID = 'PARSE_APP_ID';
const CLIENT_KEY = 'PARSE_CLIENT_KEY';
const MASTER_KEY = 'PARSE_MASTER_KEY';
// what util/ApiClient sends to the store functions
const STORE_APP_ID = 'YOUR_APP_ID';
// what util/UploadTokenTask sends for a token
const ACCESS_CODE = 'ACCESS_CODE_PLACEHOLDER';
const ACCESS_KEY = 'ACCESS_KEY_PLACEHOLDER';
// what LogisticsQueryTask and ExpressQueryTask send to the courier-tracking API
const EBUSINESS_ID = 'YOUR_EBUSINESS_ID';
const KDNIAO_API_KEY = 'YOUR_KDNIAO_API_KEY';

const TOKEN_SECRET = crypto.createHash('sha256').update(MASTER_KEY + ':upload').digest();
const TOKEN_LIFETIME_MS = 60 * 60 * 1000;
const TOURIST_PAGE_SIZE = 10;

fs.mkdirSync(UPLOAD_DIR, { recursive: true });

const app = express();

// A request sent through a proxy names the whole URL ("POST http://host/path"): keep the host,
// make the URL a path, as for a request sent to the server itself (before express reads it).
function handle(req, res) {
  if (/^https?:\/\//i.test(req.url)) {
    const url = new URL(req.url);
    req.headers.host = url.host;
    req.url = url.pathname + url.search;
  }
  app(req, res);
}
const server = http.createServer(handle);

// An https URL through the proxy: "CONNECT host:443", then TLS on the same socket, handed to a TLS
// server that is never listening itself; its requests carry the Host header, and req.secure holds.
const tlsServer = https.createServer({
  key: fs.readFileSync(path.join(TLS_DIR, 'server-key.pem')),
  cert: fs.readFileSync(path.join(TLS_DIR, 'server.pem')),
}, handle);
server.on('connect', (req, socket, head) => {
  socket.write('HTTP/1.1 200 Connection Established\r\n\r\n');
  if (head.length) {
    socket.unshift(head);
  }
  tlsServer.emit('connection', socket);
});

const byHost = {};
function host(name) {
  byHost[name] = express.Router();
  return byHost[name];
}
app.use((req, res, next) => {
  const router = byHost[req.hostname];
  if (router) {
    router(req, res, (err) => (err ? next(err) : res.status(404).type('text/plain').send('not found')));
  } else {
    next();
  }
});

// ---- parse.app-backend.example (and localhost): Parse Server and the SMS box ----

// the app's own requests (client key, session) to parse.app-backend.example come over TLS
app.use('/parse', (req, res, next) => {
  if (req.hostname === 'parse.app-backend.example' && !req.secure && !req.get('X-Parse-Master-Key')) {
    res.status(403).json({ code: 403, error: 'https required' });
    return;
  }
  next();
});

const parseServer = new ParseServer({
  databaseURI: DATABASE_URI,
  appId: APP_ID,
  clientKey: CLIENT_KEY,
  masterKey: MASTER_KEY,
  serverURL: 'http://127.0.0.1:' + PORT + '/parse',
  cloud: path.join(__dirname, 'cloud', 'main.js'),
  allowClientClassCreation: true,
  // the app finds users by username before it logs in (AccountCheckTask)
  enforcePrivateUsers: false,
  // ReDealOldUserPassChange sets a new password while the app goes on with the session it holds
  revokeSessionOnPasswordReset: false,
  logLevel: 'warn',
});

app.get('/sms/:mobile', async (req, res) => {
  const query = new Parse.Query('SMSCode');
  query.equalTo('mobile', req.params.mobile);
  query.descending('createdAt');
  const row = await query.first({ useMasterKey: true });
  if (!row) {
    res.status(404).type('text/plain').send('');
    return;
  }
  res.type('text/plain').send(row.get('code'));
});

// ---- parse.store.example: the store figures that util/ApiClient posts for ----

const store = host('parse.store.example');
store.use(express.urlencoded({ extended: false }));
store.use('/parse/functions', (req, res, next) => {
  if (!req.secure) {
    res.status(403).json({ code: 403, error: 'https required' });
    return;
  }
  if (req.get('X-Parse-Application-Id') !== STORE_APP_ID) {
    res.status(401).json({ code: 401, error: 'unauthorized' });
    return;
  }
  next();
});

function startOfDay(date) {
  return new Date(date.getFullYear(), date.getMonth(), date.getDate());
}

function addDays(date, days) {
  return new Date(date.getFullYear(), date.getMonth(), date.getDate() + days);
}

async function findStore(storeId) {
  if (!storeId) {
    return null;
  }
  const query = new Parse.Query('OPStore');
  return query.get(storeId, { useMasterKey: true }).catch(() => null);
}

// paid orders of the store with payDate in [from, to)
async function paidOrders(storeObject, from, to) {
  const query = new Parse.Query('OPOrder');
  query.equalTo('store', storeObject);
  query.exists('payment');
  query.greaterThanOrEqualTo('payDate', from);
  query.lessThan('payDate', to);
  return query.findAll({ useMasterKey: true });
}

// visits to the store with time in [from, to), one KDTouristLog row each
async function visits(storeObject, from, to) {
  const query = new Parse.Query('KDTouristLog');
  query.equalTo('store', storeObject);
  query.greaterThanOrEqualTo('time', from);
  query.lessThan('time', to);
  query.include('user');
  return query.findAll({ useMasterKey: true });
}

function visitorId(visit) {
  return visit.get('user') ? visit.get('user').id : 'visit:' + visit.id;
}

function income(orders) {
  const sum = orders.reduce((total, order) => total + (order.get('payPrice') || 0) - (order.get('cost') || 0), 0);
  return Math.round(sum * 100) / 100;
}

async function dayFigures(storeObject, day) {
  const from = startOfDay(day);
  const to = addDays(from, 1);
  const orders = await paidOrders(storeObject, from, to);
  const dayVisits = await visits(storeObject, from, to);
  return {
    income: income(orders),
    orderCount: orders.length,
    tourist: new Set(dayVisits.map(visitorId)).size,
  };
}

// HomeActivity (TodayStatsCallback): result.code, result.results.{income,orderCount,tourist}
store.post('/parse/functions/todayTradeDetail', async (req, res) => {
  const storeObject = await findStore(req.body.storeId);
  if (!storeObject) {
    res.json({ result: { code: 404, error: 'store not found' } });
    return;
  }
  res.json({ result: { code: 200, results: await dayFigures(storeObject, new Date()) } });
});

// ReportActivity (ReportJsonCallback): result.results.{income,orderCount,tourist}, each five
// {"<day of month>": value} from four days ago to today
store.post('/parse/functions/getLastFiveDayTradeLog', async (req, res) => {
  const storeObject = await findStore(req.body.storeId);
  if (!storeObject) {
    res.json({ result: { code: 404, error: 'store not found' } });
    return;
  }
  const results = { income: [], orderCount: [], tourist: [] };
  const today = startOfDay(new Date());
  for (let back = 4; back >= 0; back--) {
    const day = addDays(today, -back);
    const figures = await dayFigures(storeObject, day);
    for (const name of Object.keys(results)) {
      results[name].push({ [String(day.getDate())]: figures[name] });
    }
  }
  res.json({ result: { code: 200, results } });
});

// CustomerListActivity (CustomerListResponseCallback, model/DataWrapper, Data, ItemList, Item):
// this month's visitors, latest first, TOURIST_PAGE_SIZE a page (form field page, from 0), and
// how many there are: {"data":{"code":200,"count":<visitors>,"items":{"items":[{title,content,timestamp,count}]}}}
store.post('/parse/functions/monthTouristLog', async (req, res) => {
  const storeObject = await findStore(req.body.storeId);
  if (!storeObject) {
    res.json({ data: { code: 404, error: 'store not found' } });
    return;
  }
  const page = Math.max(parseInt(req.body.page || '0', 10) || 0, 0);
  const now = new Date();
  const from = new Date(now.getFullYear(), now.getMonth(), 1);
  const to = new Date(now.getFullYear(), now.getMonth() + 1, 1);
  const byVisitor = new Map();
  for (const visit of await visits(storeObject, from, to)) {
    const id = visitorId(visit);
    const user = visit.get('user');
    const item = byVisitor.get(id) || {
      title: user ? user.get('nickname') || user.get('username') || '' : '',
      content: user ? user.get('avatar') || '' : '',
      timestamp: 0,
      count: 0,
    };
    item.count += 1;
    item.timestamp = Math.max(item.timestamp, visit.get('time').getTime());
    byVisitor.set(id, item);
  }
  const all = [...byVisitor.values()].sort((a, b) => b.timestamp - a.timestamp);
  const items = all.slice(page * TOURIST_PAGE_SIZE, (page + 1) * TOURIST_PAGE_SIZE);
  res.json({ data: { code: 200, count: all.length, items: { items } } });
});

// ---- rest.app-backend.example/token and upload.app-backend.example: uploads ----

function sign(text) {
  return crypto.createHmac('sha256', TOKEN_SECRET).update(text).digest('base64url');
}

function newUploadToken() {
  const deadline = String(Date.now() + TOKEN_LIFETIME_MS);
  return deadline + ':' + sign(deadline);
}

function validUploadToken(token) {
  const [deadline, signature] = String(token || '').split(':');
  return !!deadline && signature === sign(deadline) && Number(deadline) > Date.now();
}

const rest = host('rest.app-backend.example');
rest.get('/token', (req, res) => {
  if (req.get('X-Access-Code') !== ACCESS_CODE || req.get('X-Access-Key') !== ACCESS_KEY) {
    res.status(401).json({ code: 401, error: 'unauthorized' });
    return;
  }
  res.json({ code: 200, results: [newUploadToken()] });
});

function uploadPath(key) {
  return path.join(UPLOAD_DIR, encodeURIComponent(key));
}

const upload = host('upload.app-backend.example');
upload.post('/', (req, res) => {
  let busboy;
  try {
    busboy = new Busboy({ headers: req.headers });
  } catch (e) {
    res.status(400).json({ error: 'multipart/form-data expected' });
    return;
  }
  const fields = {};
  let file = null;
  busboy.on('field', (name, value) => {
    fields[name] = value;
  });
  busboy.on('file', (name, stream, filename, encoding, mimeType) => {
    const chunks = [];
    stream.on('data', (chunk) => chunks.push(chunk));
    stream.on('end', () => {
      if (name === 'file') {
        file = { data: Buffer.concat(chunks), mimeType };
      }
    });
  });
  busboy.on('error', () => res.status(400).json({ error: 'bad multipart body' }));
  busboy.on('finish', () => {
    if (!validUploadToken(fields.token)) {
      res.status(401).json({ error: 'invalid token' });
      return;
    }
    if (!file) {
      res.status(400).json({ error: 'file missing' });
      return;
    }
    const hash = crypto.createHash('sha1').update(file.data).digest('hex');
    const key = fields.key || hash;
    fs.writeFileSync(uploadPath(key), file.data);
    fs.writeFileSync(uploadPath(key) + '.type', file.mimeType || 'application/octet-stream');
    res.json({ key, hash });
  });
  req.pipe(busboy);
});

// the picture type from its first bytes, for files sent as application/octet-stream
function sniffType(data, given) {
  if (given && given !== 'application/octet-stream') return given;
  if (data.subarray(0, 8).equals(Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]))) return 'image/png';
  if (data[0] === 0xff && data[1] === 0xd8) return 'image/jpeg';
  if (data.subarray(0, 4).toString('latin1') === 'GIF8') return 'image/gif';
  if (data.subarray(0, 4).toString('latin1') === 'RIFF' && data.subarray(8, 12).toString('latin1') === 'WEBP') return 'image/webp';
  return 'application/octet-stream';
}

const cdn = host('cdn.app-backend.example');
cdn.get(/.*/, (req, res) => {
  const key = decodeURIComponent(req.path.slice(1));
  const file = uploadPath(key);
  if (!key || !fs.existsSync(file)) {
    res.status(404).type('text/plain').send('not found');
    return;
  }
  const data = fs.readFileSync(file);
  const given = fs.existsSync(file + '.type') ? fs.readFileSync(file + '.type', 'utf8') : '';
  res.type(sniffType(data, given)).send(data);
});

// ---- api.kdniao.cc: courier tracking ----

function md5(text) {
  return crypto.createHash('md5').update(text, 'utf8');
}

function validDataSign(requestData, dataSign) {
  return dataSign === Buffer.from(md5(requestData + KDNIAO_API_KEY).digest('hex'), 'utf8').toString('base64');
}

const kdniao = host('api.kdniao.cc');
// read as a form whatever Content-Type the JVM's HttpURLConnection gives it
kdniao.post('/Ebusiness/EbusinessOrderHandle.aspx', express.urlencoded({ extended: false, type: () => true }), async (req, res) => {
  const { RequestData, EBusinessID, RequestType, DataSign } = req.body || {};
  if (EBusinessID !== EBUSINESS_ID || !RequestData || !validDataSign(RequestData, DataSign)) {
    res.status(403).json({ EBusinessID, Success: false, Reason: 'EBusinessID or DataSign invalid' });
    return;
  }
  if (RequestType !== '1002') {
    res.status(400).json({ EBusinessID, Success: false, Reason: 'RequestType not served' });
    return;
  }
  let request;
  try {
    // the app writes it with single quotes
    request = JSON.parse(RequestData.replace(/'/g, '"'));
  } catch (e) {
    res.status(400).json({ EBusinessID, Success: false, Reason: 'RequestData is not JSON' });
    return;
  }
  const query = new Parse.Query('ExpressTrace');
  query.equalTo('shipperCode', request.ShipperCode);
  query.equalTo('logisticCode', request.LogisticCode);
  query.descending('updatedAt');
  const trace = await query.first({ useMasterKey: true });
  res.json({
    EBusinessID,
    ShipperCode: request.ShipperCode,
    LogisticCode: request.LogisticCode,
    Success: true,
    entries: trace ? trace.get('entries') || [] : [],
  });
});

// ---- h5.app-backend.example: the pages WebActivity opens ----

function escapeHtml(text) {
  return String(text == null ? '' : text).replace(/[&<>"']/g, (c) => `&#${c.charCodeAt(0)};`);
}

function page(title, body) {
  return '<!DOCTYPE html>\n<html><head><meta charset="utf-8">'
    + '<meta name="viewport" content="width=device-width, initial-scale=1">'
    + `<title>${escapeHtml(title)}</title></head>\n<body>\n<h1>${escapeHtml(title)}</h1>\n${body}\n</body></html>\n`;
}

const h5 = host('h5.app-backend.example');

h5.get('/home/:storeId', async (req, res) => {
  const storeObject = await findStore(req.params.storeId);
  if (!storeObject) {
    res.status(404).send(page('店铺不存在', '<p>没有这个店铺。</p>'));
    return;
  }
  const query = new Parse.Query('OPStoreGoods');
  query.equalTo('store', storeObject);
  query.equalTo('isSale', true);
  query.include('product');
  const goods = await query.findAll({ useMasterKey: true });
  const rows = goods.map((g) => {
    const product = g.get('product');
    return `<li>${escapeHtml(product ? product.get('title') : '')} ￥${escapeHtml(g.get('salePrice'))}</li>`;
  }).join('\n');
  res.send(page(storeObject.get('name') || '我的店铺',
    `<p>${escapeHtml(storeObject.get('desc'))}</p>\n<ul>\n${rows}\n</ul>`));
});

h5.get('/invitation', async (req, res) => {
  const storeObject = await findStore(req.query.params);
  if (!storeObject) {
    res.status(404).send(page('我的邀请码', '<p>没有这个店铺。</p>'));
    return;
  }
  res.send(page('我的邀请码',
    `<p>${escapeHtml(storeObject.get('name'))}</p>\n<p>邀请码：<b>${escapeHtml(storeObject.id)}</b></p>`));
});

const plainPages = {
  '/level': ['评分规则', '<p>店铺等级按店铺的销售和服务评分。</p>'],
  '/team': ['我的团队', '<p>您邀请开店的店主组成您的团队。</p>'],
  '/income': ['收入常见问题', '<p>订单收益为成交价减去成本价，订单完成后计入可提现金额。</p>'],
  '/deposit': ['提现常见问题', '<p>可提现金额可以提现到您绑定的支付宝账号。</p>'],
};
for (const [route, [title, body]] of Object.entries(plainPages)) {
  h5.get(route, (req, res) => res.send(page(title, body)));
}

// ---- start ----

async function protectSmsCodes() {
  const schema = new Parse.Schema('SMSCode');
  const closed = { find: {}, count: {}, get: {}, create: {}, update: {}, delete: {}, addField: {}, protectedFields: {} };
  const existing = await schema.get().catch(() => null);
  if (!existing) {
    schema.addString('mobile').addString('code').addString('sendType').addDate('verifiedAt').addDate('usedAt');
    schema.setCLP(closed);
    await schema.save();
  } else {
    schema.setCLP(closed);
    await schema.update();
  }
}

(async () => {
  await parseServer.start();
  app.use('/parse', parseServer.app);
  await protectSmsCodes();
  server.listen(PORT, () => console.log('backend stand-in on port ' + PORT));
})().catch((e) => {
  console.error(e);
  process.exit(1);
});
